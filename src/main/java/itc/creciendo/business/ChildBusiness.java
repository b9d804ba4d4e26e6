package itc.creciendo.business;

import android.app.Activity;
import android.content.Context;

import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.entities.Hito;
import itc.creciendo.entities.Medida;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IChildRepository;
import itc.fwk.Business.BusinessEntityBase;

public class ChildBusiness extends BusinessEntityBase<IChildRepository, Child, Integer>
{
	public ChildBusiness(Context pContext) 
	{
		super(pContext);
	}
	
	/**
	 * Deletes the child's dependents before the child itself: illnesses (with their medications,
	 * symptoms and visits), vaccines, visits, measures and milestones. Any exception, or an illness
	 * that fails to delete, stops the chain and returns false, leaving whatever was already deleted
	 * gone.
	 */
	public boolean deleteChildComplete(Child child, Context ctx, Activity activity){
		boolean result = false;
		try {
            //Borrados necesarios
            ChildEnfermedadBusiness childEnfermedadBusiness = new ChildEnfermedadBusiness(ctx);
            BaseList<ChildEnfermedad> list = childEnfermedadBusiness.getListOrderByFechaInicioDesc(child);
            for (ChildEnfermedad childEnfermedad : list) if (!childEnfermedadBusiness.deleteEnfermedad(childEnfermedad, ctx, activity)) return result;
            //Borro Vacunas
            ChildVacunaBusiness childVacunaBusiness = new ChildVacunaBusiness(ctx);
            BaseList<ChildVacuna> listChildVacuna = childVacunaBusiness.GetListByChild(child.ChildID);
            for (ChildVacuna childVacuna : listChildVacuna) childVacunaBusiness.Delete(childVacuna);
            //Borro VisitaMedico
            VisitaMedicoBusiness visitaMedicoBusiness = new VisitaMedicoBusiness(ctx);
            // Visits still linked to an illness were removed in the illness step above, so this
            // catches the remaining ones.
            BaseList<VisitaMedico> listVisitaMedico = visitaMedicoBusiness.getListByChildID(child.ChildID);
            for (VisitaMedico visitaMedico : listVisitaMedico) visitaMedicoBusiness.Delete(visitaMedico);
            //Borro Mediciones
            MedidaBusiness medidaBusiness = new MedidaBusiness(ctx);
            BaseList<Medida> listMedida = medidaBusiness.getListByChildID(child.ChildID);
            for (Medida medida : listMedida) medidaBusiness.Delete(medida);
            //Borro Hito
            HitoBusiness hitoBusiness = new HitoBusiness(ctx);
            BaseList<Hito> listHito = hitoBusiness.GetListByChild(child.ChildID);
            for (Hito hito : listHito) hitoBusiness.Delete(hito);
            //Borro Child

            result = this.Delete(child);
        } catch (Exception e) {
        }
		return result;
	}
}
