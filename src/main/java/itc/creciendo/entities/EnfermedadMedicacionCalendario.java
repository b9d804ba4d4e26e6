/*
 * Links one EnfermedadMedicacionID to one calendar event ID; AddEventMedication stores one of
 * these per pushed dose.
 */
package itc.creciendo.entities;

import itc.fwk.DTO.EntityBase;

public class EnfermedadMedicacionCalendario extends EntityBase {
	public Integer EnfermedadMedicacionCalendarioID;
	public Integer CalendarioID;
	public Integer EnfermedadMedicacionID;
}
