/*
 * Thin business wrapper for Vacuna entities whose only change to the inherited behaviour is to
 * force the list ordering by name.
 */
package itc.creciendo.business;

import android.content.Context;

import itc.creciendo.entities.Vacuna;
import itc.creciendo.general.BaseList;
import itc.creciendo.repositories.interfaces.IVacunaRepository;
import itc.fwk.Business.BusinessEntityBase;
import itc.fwk.Entities.FilterPropertyList;

public class VacunaBusiness  extends BusinessEntityBase<IVacunaRepository, Vacuna, Integer> {
    public VacunaBusiness(Context context) {
        super(context);
    }

    /**
     * The caller's OrderBy is discarded and Nombre is always used, while the filter passes through
     * unchanged, including null.
     */
    @Override
    public BaseList<Vacuna> GetList(FilterPropertyList filter, String OrderBy) throws IllegalAccessException, InstantiationException {
        return super.GetList(filter, "Nombre");
    }


}
