#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml from the first commit's R.java.

R.java is the truth: ids.xml declares every name of its id classes (id, abmTemplateButtons and the
per-screen *Ids types, which aapt 1 takes as resource types of their own), and public.xml pins
each resource that src/main/res defines to the id R.java gives it. Run after adding a resource.
"""
import os, re, xml.etree.ElementTree as ET

R_JAVA = "src/main/java/itc/creciendo/applicationfree/R.java"
RES = "src/main/res"
CLASS = re.compile(r"public static final class (\w+)\s*\{")
CONST = re.compile(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;")
VALUE_TAGS = {"string-array": "array", "integer-array": "array", "array": "array"}

def read_r():
    table, cls = [], None
    for line in open(R_JAVA, encoding="utf-8"):
        m = CLASS.search(line)
        if m:
            cls = m.group(1)
        m = CONST.search(line)
        if m and cls:
            table.append((cls, m.group(1), int(m.group(2), 0)))
    return table

def is_id_type(cls):
    return cls == "id" or cls == "abmTemplateButtons" or cls.endswith("Ids")

def write(path, lines):
    with open(path, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines(lines)
        f.write("</resources>\n")

def defined():
    found = set()
    for d in sorted(os.listdir(RES)):
        folder = os.path.join(RES, d)
        kind = d.split("-")[0]
        for name in sorted(os.listdir(folder)):
            if kind != "values":
                found.add((kind, name.split(".")[0]))
            elif name.endswith(".xml") and name != "public.xml":
                for el in ET.parse(os.path.join(folder, name)).getroot():
                    kind_of = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag, el.tag)
                    found.add((kind_of, el.get("name")))
    return found

def main():
    table = read_r()
    write(os.path.join(RES, "values", "ids.xml"),
          ['    <item type="%s" name="%s"/>\n' % (c, n) for c, n, _ in table if is_id_type(c)])
    have = defined()
    write(os.path.join(RES, "values", "public.xml"),
          ['    <public type="%s" name="%s" id="0x%08x"/>\n' % (c, n, v)
           for c, n, v in sorted(table, key=lambda t: t[2]) if (c, n) in have])

if __name__ == "__main__":
    main()
