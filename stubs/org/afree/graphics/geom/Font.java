/*
 * Plain stand-in for AFreeChart's Font (AFreeChart is not served by any registry these machines
 * reach): a family name, a Typeface style and a size.
 */
package org.afree.graphics.geom;

public class Font {
	private final String name;
	private final int style;
	private final int size;

	public Font(String name, int style, int size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}

	public String getName() {
		return name;
	}

	public int getStyle() {
		return style;
	}

	public int getSize() {
		return size;
	}
}
