/*
 * Ties the Medicacion entity to its repository through BusinessEntityBase and adds no methods, so
 * only the inherited operations apply.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.Medicacion;
import itc.creciendo.repositories.interfaces.IMedicacionRepository;
import itc.fwk.Business.BusinessEntityBase;

public class MedicacionBusiness extends BusinessEntityBase<IMedicacionRepository, Medicacion, Integer>
{
	public MedicacionBusiness(Context pContext) 
	{
		super(pContext);
	}
}
