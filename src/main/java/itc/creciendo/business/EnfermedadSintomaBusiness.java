/*
 * Lists the symptoms recorded for one illness by ChildEnfermedadID, through BusinessEntityBase and
 * its repository. The illness delete uses this list to remove each symptom.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IEnfermedadSintomaRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class EnfermedadSintomaBusiness extends BusinessEntityBase<IEnfermedadSintomaRepository, EnfermedadSintoma, Integer> {

    public EnfermedadSintomaBusiness(Context pContext) {
        super(pContext);
    }

    //region Public methods
    public BaseList<EnfermedadSintoma> getListByChildEnfermedadID(Integer ID) {
        BaseList<EnfermedadSintoma> list = null;
        try {
            FilterPropertyList fpl = new FilterPropertyList();
            // No ordering is applied. On a reflection failure the stack trace is printed and null
            // is returned.
            fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildEnfermedadID", ID));
            list = GetList(fpl, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return list;
    }
    //endregion
}
