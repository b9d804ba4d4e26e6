package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.Vacuna;
import itc.creciendo.repositories.interfaces.IVacunaRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for Vacuna entities with Integer keys. It adds no members, so everything is inherited
 * from EntityRepositoryBase.
 */
public class VacunaRepository extends EntityRepositoryBase<Vacuna, Integer> implements IVacunaRepository{

	public VacunaRepository(Context context) {
		super(context);
		
	}

}
