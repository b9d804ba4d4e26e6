package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.repositories.interfaces.IEnfermedadSintomaRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for EnfermedadSintoma entities with Integer keys. It adds no members, so all its
 * behavior comes from EntityRepositoryBase, and the constructor only forwards the Context.
 */
public class EnfermedadSintomaRepository extends EntityRepositoryBase<EnfermedadSintoma, Integer> implements IEnfermedadSintomaRepository {
	
	public EnfermedadSintomaRepository(Context context) {
		super(context);
		
	}
	

}
