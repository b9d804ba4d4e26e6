/*
 * Plain data record pairing a VacunaID with its Nombre.
 */
package itc.creciendo.entities;

public class Vacuna  extends CreciendoEntityBase{
	public Integer VacunaID;
	public String Nombre;
}
