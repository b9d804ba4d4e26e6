package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.Medicacion;
import itc.creciendo.repositories.interfaces.IMedicacionRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for Medicacion entities with Integer keys. It declares only a constructor that passes
 * the Context to EntityRepositoryBase.
 */
public class MedicacionRepository extends EntityRepositoryBase<Medicacion, Integer> implements IMedicacionRepository{
	
	public MedicacionRepository(Context context) {
		super(context);
		
	}

}
