/*
 * Business layer for an illness's medications, using BusinessEntityBase with the medication
 * repository. deleteMedication removes a medication after clearing its calendar schedule rows and
 * the device calendar events they point to. getListByChildEnfermedadID lists the medications of
 * one illness and is used by the illness delete.
 */
package itc.creciendo.business;

import android.app.Activity;
import android.content.Context;

import itc.creciendo.applicationfree.R;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.entities.EnfermedadMedicacionCalendario;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IEnfermedadMedicacionRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class EnfermedadMedicacionBusiness extends BusinessEntityBase<IEnfermedadMedicacionRepository, EnfermedadMedicacion, Integer> {
    public EnfermedadMedicacionBusiness(Context pContext) {
        super(pContext);
    }

    /**
     * Each schedule row's calendar event is deleted first, then the row itself, and the medication
     * last. The returned value comes only from that final Delete.
     */
    public boolean deleteMedication(EnfermedadMedicacion enfermedadMedicacion, Context ctx ,Activity activity) {
        boolean result = false;

        //Borrados necesarios
        EventosCalendario eventosCalendario = new EventosCalendario();
        EnfermedadMedicacionCalendarioBusiness enfermedadMedicacionCalendarioBusiness = new EnfermedadMedicacionCalendarioBusiness(ctx);
        BaseList<EnfermedadMedicacionCalendario> list = enfermedadMedicacionCalendarioBusiness.getListByEnfermedadMedicamentoID(enfermedadMedicacion.EnfermedadMedicacionID);
        for (EnfermedadMedicacionCalendario enfermedadMedicacionCalendario : list) {
            try {
                // A failure to remove the calendar event is shown in a dialog on the given
                // activity. The loop still goes on and deletes the schedule row.
                eventosCalendario.deleteEventMedication(activity, enfermedadMedicacionCalendario.CalendarioID);
            } catch (Exception ex){
                Messaging.Show(activity, "Error", "Error: " + ex.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: deleteMedication.", "OK", R.drawable.error);
            }
            enfermedadMedicacionCalendarioBusiness.Delete(enfermedadMedicacionCalendario);
        }
        result = this.Delete(enfermedadMedicacion);

        return result;
    }

    public BaseList<EnfermedadMedicacion> getListByChildEnfermedadID(Integer ID) {
        BaseList<EnfermedadMedicacion> list = null;
        try {
            FilterPropertyList fpl = new FilterPropertyList();
            fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildEnfermedadID", ID));
            // Medications are filtered by ChildEnfermedadID with no ordering. A reflection failure
            // is printed and the method returns null.
            list = GetList(fpl, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return list;
    }
}
