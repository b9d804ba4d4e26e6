/*
 * Lists the calendar schedule rows of one medication by EnfermedadMedicacionID, through
 * BusinessEntityBase and its repository. The medication delete walks this list to remove device
 * calendar events and rows.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.EnfermedadMedicacionCalendario;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IEnfermedadMedicacionCalendarioRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class EnfermedadMedicacionCalendarioBusiness extends BusinessEntityBase<IEnfermedadMedicacionCalendarioRepository, EnfermedadMedicacionCalendario, Integer> {
    public EnfermedadMedicacionCalendarioBusiness(Context pContext) {
        super(pContext);
    }

    //region Public methods
    public BaseList<EnfermedadMedicacionCalendario> getListByEnfermedadMedicamentoID(Integer ID){
        BaseList<EnfermedadMedicacionCalendario> list = null;
        try {
            FilterPropertyList fpl = new FilterPropertyList();
            // No ordering is applied. A reflection failure inside GetList is printed and null is
            // returned.
            fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "EnfermedadMedicacionID", ID));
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
