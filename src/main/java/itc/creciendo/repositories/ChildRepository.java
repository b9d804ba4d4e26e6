package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.Child;
import itc.creciendo.repositories.interfaces.IChildRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for Child entities with Integer keys. It adds no members, so everything is inherited
 * from EntityRepositoryBase.
 */
public class ChildRepository extends EntityRepositoryBase<Child, Integer> implements IChildRepository{

	public ChildRepository(Context context) {
		super(context);

	}

}
