/*
 * Data row for one calendar list entry, with its date also split into year, month and day, a type
 * code and the child's name; GetFecha supplies EventComparator's sort key.
 */
package itc.creciendo.events;

import org.joda.time.DateTime;

public class Event {
    public Integer ID;
    public String Nombre;
    public String Comentario;
    public String Comentario2;
    public Integer Tipo;
    public DateTime Fecha;
    public Integer Year;
    public Integer Day;
    public Integer Month;
    public String Hora;
    public Integer ChildID;
    public Integer Ninio;
    public String Child_Nombre;

    public DateTime GetFecha() {
        return this.Fecha;
    }

}
