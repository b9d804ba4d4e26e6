/*
 * Business layer for the vaccines scheduled for a child, using BusinessEntityBase with the
 * child-vaccine repository. Every list method goes through the three-argument GetListByChild,
 * which adds the ChildID filter and a default order. The pending and gotten lists differ only by
 * how FechaReal compares with a fixed string.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IChildVacunaRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class ChildVacunaBusiness extends BusinessEntityBase<IChildVacunaRepository, ChildVacuna, Integer>
{
	public ChildVacunaBusiness(Context pContext) 
	{
		super(pContext);
	}
	
	public BaseList<ChildVacuna> GetListByChild(int p_childId, FilterPropertyList filter, String OrderBy) throws IllegalAccessException, InstantiationException
	{
		// A filter passed in by the caller is added to, not copied, so it gains the ChildID
		// condition.
		FilterPropertyList fpl = filter != null ? filter : new FilterPropertyList();
		fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildID", p_childId));
		
		// A null OrderBy falls back to FechaPrevista descending.
		String order = OrderBy == null ? "FechaPrevista DESC" : OrderBy;
		
		return GetList(fpl, order);
	}
	
	public BaseList<ChildVacuna> GetListByChild(int p_childId) throws IllegalAccessException, InstantiationException 
	{
		return (GetListByChild(p_childId,null,null));
	}
	
	public BaseList<ChildVacuna> GetListByChildPending(int p_childId) throws IllegalAccessException, InstantiationException
	{
		FilterPropertyList fpl = new FilterPropertyList();
		// Pending rows are those whose FechaReal equals this string, listed by FechaPrevista
		// ascending. GetListByChildGotten takes the rows that differ from it, newest first.
		fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "FechaReal", "19000101"));	
		return this.GetListByChild(p_childId, fpl, "FechaPrevista");
	}

	public BaseList<ChildVacuna> GetListByChildGotten(int p_childId) throws IllegalAccessException, InstantiationException
	{
		FilterPropertyList fpl = new FilterPropertyList();
		fpl.add(new FilterProperty(FilterPropertyOperator.Distinto, "FechaReal", "19000101"));
		return this.GetListByChild(p_childId, fpl, "FechaPrevista DESC");
	}

	public boolean cantCreate() throws IllegalAccessException, InstantiationException
	{
		// True for any total vaccine row count, unfiltered, other than exactly three.
		return this.GetList(null, null).size() != 3;
	}
}
