/*
 * Adds the FechaAlta and FechaMod timestamps to EntityBase for every entity that extends this
 * class.
 */
package itc.creciendo.entities;

import itc.fwk.DTO.EntityBase;

import org.joda.time.DateTime;

public class CreciendoEntityBase extends EntityBase {
	public DateTime FechaAlta;
	public DateTime FechaMod;

}
