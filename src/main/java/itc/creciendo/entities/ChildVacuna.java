/*
 * Plain data record tying a ChildID to a VacunaID for one dose, with planned and real dates,
 * notes, a CalendarioID and an Avisar flag.
 */
package itc.creciendo.entities;

import org.joda.time.DateTime;

public class ChildVacuna extends CreciendoEntityBase {
	public Integer ChildVacunaID;
	public Integer ChildID;
	public Integer VacunaID;
	public String VacunaNombre;
	public DateTime FechaPrevista;
	public DateTime FechaReal;
	public String Observaciones;
	public Integer Dosis;
	public Integer CalendarioID;
	public boolean Avisar;
}
