/*
 * Business layer for a child's milestones, using BusinessEntityBase with the milestone repository.
 * Listing always filters by ChildID and sorts newest first, and cantCreate tests the total row
 * count.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.Hito;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IHitoRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class HitoBusiness extends BusinessEntityBase<IHitoRepository, Hito, Integer>
{
	public HitoBusiness(Context pContext) 
	{
		super(pContext);
	}
	
	public BaseList<Hito> GetListByChild(int p_childId, FilterPropertyList filter, String OrderBy) throws IllegalAccessException, InstantiationException
	{
		// A filter passed in is extended in place with the ChildID condition.
		FilterPropertyList fpl = filter != null ? filter : new FilterPropertyList();
		fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildID", p_childId));
		
		// The OrderBy argument is not used, so every call sorts by Fecha descending.
		String order = "Fecha DESC";
		
		return GetList(fpl, order);
	}
	
	public BaseList<Hito> GetListByChild(int p_childId) throws IllegalAccessException, InstantiationException 
	{
		return (GetListByChild(p_childId,null,null));
	}

	public boolean cantCreate() throws IllegalAccessException, InstantiationException {
		// True for any total milestone row count, unfiltered, other than exactly three.
		return this.GetList(null, null).size() != 3;
	}
}
