/*
 * Plain data record pairing an EnfermedadID with its Nombre.
 */
package itc.creciendo.entities;

public class Enfermedad extends CreciendoEntityBase {
	public Integer EnfermedadID;
	public String Nombre;
}
