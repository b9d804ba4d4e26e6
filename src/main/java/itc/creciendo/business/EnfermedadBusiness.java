/*
 * Ties the Enfermedad entity to its repository through BusinessEntityBase and adds no methods, so
 * only the inherited operations apply.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.Enfermedad;
import itc.creciendo.repositories.interfaces.IEnfermedadRepository;
import itc.fwk.Business.BusinessEntityBase;

public class EnfermedadBusiness extends BusinessEntityBase<IEnfermedadRepository, Enfermedad, Integer>
{
	public EnfermedadBusiness(Context pContext) {
		super(pContext);
	}
}
