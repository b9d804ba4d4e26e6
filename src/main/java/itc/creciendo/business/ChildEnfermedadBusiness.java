/*
 * Business layer for a child's illnesses, built on BusinessEntityBase with the illness repository.
 * deleteEnfermedad removes an illness together with its medications, symptoms and doctor's visits.
 * getListOrderByFechaInicioDesc lists one child's illnesses, newest first, and is what the child's
 * full delete walks through. cantCreate tests the total number of illness rows.
 */
package itc.creciendo.business;

import android.app.Activity;
import android.content.Context;

import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IChildEnfermedadRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

public class ChildEnfermedadBusiness extends BusinessEntityBase<IChildEnfermedadRepository, ChildEnfermedad, Integer> {
    public ChildEnfermedadBusiness(Context pContext) {
        super(pContext);
    }

    /**
     * Removes dependents first: medications (each with its calendar entries), then symptoms, then
     * visits linked by ChildEnfermedadID, and the illness last. The results of the individual
     * deletes are ignored. The method returns true whenever no exception is thrown, and false
     * after any exception, which is swallowed.
     */
    public boolean deleteEnfermedad(ChildEnfermedad enfermedad, Context ctx, Activity activity) {
        boolean result = false;
        try {
            //Borrados necesarios
            EnfermedadMedicacionBusiness enfermedadMedicacionBusiness = new EnfermedadMedicacionBusiness(ctx);
            BaseList<EnfermedadMedicacion> list = enfermedadMedicacionBusiness.getListByChildEnfermedadID(enfermedad.ChildEnfermedadID);
            // A false return from deleteMedication does not stop the loop or change the result.
            for (EnfermedadMedicacion enfermedadMedicacion : list) enfermedadMedicacionBusiness.deleteMedication(enfermedadMedicacion, ctx, activity);
            EnfermedadSintomaBusiness enfermedadSintomaBusiness = new EnfermedadSintomaBusiness(ctx);
            BaseList<EnfermedadSintoma> listSintoma = enfermedadSintomaBusiness.getListByChildEnfermedadID(enfermedad.ChildEnfermedadID);
            for (EnfermedadSintoma enfermedadSintoma : listSintoma)  enfermedadSintomaBusiness.Delete(enfermedadSintoma);
            VisitaMedicoBusiness visitaMedicoBusiness = new VisitaMedicoBusiness(ctx);
            BaseList<VisitaMedico> listVisita = visitaMedicoBusiness.getListByChildEnfermedadID(enfermedad.ChildEnfermedadID);
            for (VisitaMedico visitaMedico : listVisita) visitaMedicoBusiness.Delete(visitaMedico);
            this.Delete(enfermedad);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Filters by the child's ChildID and orders by FechaInicio descending. A reflection failure
     * inside GetList is printed and the method returns null.
     */
    public BaseList<ChildEnfermedad> getListOrderByFechaInicioDesc(Child child) {
        BaseList<ChildEnfermedad> list = null;
        try {
            FilterPropertyList fpl = new FilterPropertyList();
            fpl.add(new FilterProperty(FilterPropertyOperator.Igual, "ChildID", child.ChildID));
            list = GetList(fpl, " FechaInicio DESC");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean cantCreate() throws IllegalAccessException, InstantiationException {
        // Counts every illness row with no filter, so the result is true for any total other than
        // exactly three, including zero.
        return this.GetList(null, null).size() != 3;
    }
}
