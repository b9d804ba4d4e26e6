/*
 * Maps a business object to a new repository for its entity type, built with the given context.
 * getRepository tests the object against each business type in turn and returns the repository
 * paired with the first match. An object that matches none of the listed types, null included,
 * yields null rather than an exception.
 */
package itc.creciendo.applicationfree;

import android.content.Context;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.business.EnfermedadBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadMedicacionCalendarioBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.business.MedicacionBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.business.VacunaBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.repositories.ChildEnfermedadRepository;
import itc.creciendo.repositories.ChildRepository;
import itc.creciendo.repositories.ChildVacunaRepository;
import itc.creciendo.repositories.EnfermedadMedicacionCalendarioRepository;
import itc.creciendo.repositories.EnfermedadMedicacionRepository;
import itc.creciendo.repositories.EnfermedadRepository;
import itc.creciendo.repositories.EnfermedadSintomaRepository;
import itc.creciendo.repositories.HitoRepository;
import itc.creciendo.repositories.MedicacionRepository;
import itc.creciendo.repositories.MedidaRepository;
import itc.creciendo.repositories.VacunaRepository;
import itc.creciendo.repositories.VisitaMedicoRepository;
import itc.fwk.Business.BaseRepositoryFactory;
import itc.fwk.RepositoriesInterfaces.IRepository;

public class RepositoryFactory extends BaseRepositoryFactory {

    /**
     * Builds a new repository on every call; nothing is cached. For example, passing a
     * MedidaBusiness returns a new MedidaRepository(context). A null businesObject fails every
     * instanceof test and falls through to null.
     */
    public IRepository getRepository(Object businesObject, Context context) {

        return (businesObject instanceof ChildBusiness)
                ? new ChildRepository(context)
                : (businesObject instanceof VacunaBusiness) ? new VacunaRepository(context)
                : (businesObject instanceof EnfermedadBusiness) ? new EnfermedadRepository(context)
                : (businesObject instanceof ChildEnfermedadBusiness) ? new ChildEnfermedadRepository(context)
                : (businesObject instanceof MedicacionBusiness) ? new MedicacionRepository(context)
                : (businesObject instanceof EnfermedadMedicacionBusiness) ? new EnfermedadMedicacionRepository(context)
                : (businesObject instanceof EnfermedadMedicacionCalendarioBusiness) ? new EnfermedadMedicacionCalendarioRepository(context)
                : (businesObject instanceof EnfermedadSintomaBusiness) ? new EnfermedadSintomaRepository(context)
                : (businesObject instanceof VisitaMedicoBusiness) ? new VisitaMedicoRepository(context)
                : (businesObject instanceof MedidaBusiness) ? new MedidaRepository(context)
                : (businesObject instanceof HitoBusiness) ? new HitoRepository(context)
                : (businesObject instanceof ChildVacunaBusiness) ? new ChildVacunaRepository(context)
                : null;

    }
}
