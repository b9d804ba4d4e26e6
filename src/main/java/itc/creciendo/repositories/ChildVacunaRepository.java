package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.repositories.interfaces.IChildVacunaRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for ChildVacuna entities with Integer keys. It declares only a constructor that
 * passes the Context to EntityRepositoryBase.
 */
public class ChildVacunaRepository extends EntityRepositoryBase<ChildVacuna, Integer> implements IChildVacunaRepository {
	
    public ChildVacunaRepository(Context context) {
        super(context);
    }
}
