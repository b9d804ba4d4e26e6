/*
 * Plain data record of a visit for a ChildID: name, specialty, notes, date, time string, Avisar
 * flag, CalendarioID and ChildEnfermedadID.
 */
package itc.creciendo.entities;

import org.joda.time.DateTime;

public class VisitaMedico extends CreciendoEntityBase {
	public Integer VisitaMedicoID;
	public Integer ChildID;
	public String Nombre;
	public String Especialidad;
	public String Observaciones;
	public DateTime Fecha;
	public String Hora;
    public boolean Avisar;
    public Integer CalendarioID;
	public Integer ChildEnfermedadID;
}
