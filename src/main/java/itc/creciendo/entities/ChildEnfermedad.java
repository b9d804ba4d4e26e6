/*
 * Plain data record tying a ChildID to an EnfermedadID, with its name, start and end dates and
 * free-text observations.
 */
package itc.creciendo.entities;

import org.joda.time.DateTime;

public class ChildEnfermedad extends CreciendoEntityBase {
	public Integer ChildEnfermedadID;
	public Integer ChildID;
	public Integer EnfermedadID;
	public String EnfermedadNombre;
	public DateTime FechaInicio;
	public DateTime FechaFin;
	public String Observaciones;
}
