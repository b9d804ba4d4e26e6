package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.Enfermedad;
import itc.creciendo.repositories.interfaces.IEnfermedadRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for Enfermedad entities with Integer keys. It declares only a constructor that passes
 * the Context to EntityRepositoryBase.
 */
public class EnfermedadRepository extends EntityRepositoryBase<Enfermedad, Integer> implements IEnfermedadRepository{
	
	public EnfermedadRepository(Context context) {
		super(context);
		
	}

}
