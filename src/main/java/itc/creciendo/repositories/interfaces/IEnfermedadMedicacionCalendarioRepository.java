/*
 * Declares the repository contract for EnfermedadMedicacionCalendario entities, keyed by Integer
 * IDs, with no extra members.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.EnfermedadMedicacionCalendario;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IEnfermedadMedicacionCalendarioRepository extends IEntityRepository<EnfermedadMedicacionCalendario, Integer> {
}
