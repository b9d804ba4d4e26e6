/*
 * Loads VisitaMedico records filtered either by ChildEnfermedadID or by ChildID, both newest Fecha
 * first, through the inherited GetList. The list methods catch GetList's reflection exceptions,
 * print them and return null, so a null result means the query failed. cantCreate counts every row
 * with no filter and propagates those exceptions.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IVisitaMedicoRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class VisitaMedicoBusiness  extends BusinessEntityBase<IVisitaMedicoRepository, VisitaMedico, Integer> {
    public VisitaMedicoBusiness(Context context) {
        super(context);
    }

    /**
     * Equality filter on ChildEnfermedadID, so only the visits tied to one illness record are
     * returned.
     */
    public BaseList<VisitaMedico> getListByChildEnfermedadID(Integer ID) {
        try {
            FilterPropertyList filter = new FilterPropertyList();
            filter.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildEnfermedadID", ID));
            return super.GetList(filter, " Fecha DESC");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseList<VisitaMedico> getListByChildID(Integer ID) {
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

    /**
     * Counts all VisitaMedico rows, not only one child's, and gives true unless the count is
     * exactly 3; for example 0 or 5 rows give true.
     */
    public boolean cantCreate() throws IllegalAccessException, InstantiationException {
        if (super.GetList(null,null).size() != 3) {
            return true;
        } else {
            return false;
        }
    }
}
