package itc.creciendo.repositories;

import android.content.Context;

import itc.creciendo.entities.EnfermedadMedicacionCalendario;
import itc.creciendo.repositories.interfaces.IEnfermedadMedicacionCalendarioRepository;
import itc.fwk.Repositories.SQLLite.EntityRepositoryBase;

/**
 * Repository for EnfermedadMedicacionCalendario entities with Integer keys, bound to
 * IEnfermedadMedicacionCalendarioRepository. It adds no members, so all its behavior comes from
 * EntityRepositoryBase.
 */
public class EnfermedadMedicacionCalendarioRepository
extends EntityRepositoryBase<EnfermedadMedicacionCalendario, Integer>
		implements IEnfermedadMedicacionCalendarioRepository{
	
	public EnfermedadMedicacionCalendarioRepository(Context context) {
		super(context);
		
	}
	

}
