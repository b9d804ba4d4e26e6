package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.repositories.interfaces.IEnfermedadMedicacionRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for EnfermedadMedicacion entities with Integer keys. It adds no members, so all its
 * behavior comes from EntityRepositoryBase, and the constructor only passes the Context up.
 */
public class EnfermedadMedicacionRepository extends EntityRepositoryBase<EnfermedadMedicacion, Integer> implements IEnfermedadMedicacionRepository{

	public EnfermedadMedicacionRepository(Context context) {
		super(context);
		
	}
}
