package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.Medida;
import itc.creciendo.repositories.interfaces.IMedidaRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for Medida entities with Integer keys. It adds no members, so everything is inherited
 * from EntityRepositoryBase.
 */
public class MedidaRepository extends EntityRepositoryBase<Medida, Integer> implements IMedidaRepository{

	public MedidaRepository(Context context) {
		super(context);
		
	}

}
