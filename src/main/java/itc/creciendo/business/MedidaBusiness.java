/*
 * Loads Medida records for one child through the inherited GetList, filtering on ChildID and
 * sorting on Fecha. Each list method catches the reflection exceptions GetList declares, prints
 * them and returns null, so callers must check for null. cantCreate instead counts every Medida
 * row with no filter and lets those exceptions propagate.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IMedidaRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class MedidaBusiness extends BusinessEntityBase<IMedidaRepository, Medida, Integer> {
    public MedidaBusiness(Context context) {
        super(context);
    }

    /**
     * Newest first, since Fecha sorts descending; the ascending variant below exists for callers
     * that need time order.
     */
    public BaseList<Medida> getListByChildID(Integer ID) {
        try {
            FilterPropertyList filter = new FilterPropertyList();
            filter.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildID", ID));
            return super.GetList(filter, " Fecha DESC");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseList<Medida> getListByChildIDFechaAsc(Integer ID) {
        try {
            FilterPropertyList filter = new FilterPropertyList();
            filter.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildID", ID));
            return super.GetList(filter, " Fecha ASC");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True whenever the total row count across all children differs from 3, so 2 or 4 rows give
     * true and exactly 3 gives false.
     */
    public boolean cantCreate() throws IllegalAccessException, InstantiationException {
        if (super.GetList(null,null).size() != 3) {
            return true;
        } else {
            return false;
        }
    }
}
