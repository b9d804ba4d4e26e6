/*
 * Plain data record pairing a MedicacionID with its Nombre.
 */
package itc.creciendo.entities;

public class Medicacion extends CreciendoEntityBase{
	public Integer MedicacionID;
	public String Nombre;
}
