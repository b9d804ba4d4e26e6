package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.repositories.interfaces.IChildEnfermedadRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for ChildEnfermedad entities with Integer keys. It adds no members, so all its
 * behavior comes from EntityRepositoryBase, and the constructor only passes the Context up.
 */
public class ChildEnfermedadRepository extends EntityRepositoryBase<ChildEnfermedad, Integer> implements IChildEnfermedadRepository{
	
	public ChildEnfermedadRepository(Context context) {
		super(context);
		
	}
}
