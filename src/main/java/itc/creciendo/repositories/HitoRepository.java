package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.Hito;
import itc.creciendo.repositories.interfaces.IHitoRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for Hito entities with Integer keys. It adds no members, so everything is inherited
 * from EntityRepositoryBase.
 */
public class HitoRepository extends EntityRepositoryBase<Hito, Integer> implements IHitoRepository{

	public HitoRepository(Context context) {
		super(context);
		
	}

}
