package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.repositories.interfaces.IVisitaMedicoRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for VisitaMedico entities with Integer keys. It declares only a constructor that
 * passes the Context to EntityRepositoryBase.
 */
public class VisitaMedicoRepository extends
		EntityRepositoryBase<VisitaMedico, Integer> implements
		IVisitaMedicoRepository {
	
	public VisitaMedicoRepository(Context context) {
		super(context);
		
	}

}
