/*
 * Plain data record of a named entry under a ChildEnfermedadID, with observations, a date and a
 * time string.
 */
package itc.creciendo.entities;

import org.joda.time.DateTime;

public class EnfermedadSintoma extends CreciendoEntityBase{
	public Integer EnfermedadSintomaID;
	public Integer ChildEnfermedadID;
	public String Nombre;
	public String Observaciones;
	public DateTime Fecha;
	public String Hora;
}
