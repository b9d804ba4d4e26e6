/*
 * Declares the repository contract for EnfermedadMedicacion entities, keyed by Integer IDs, adding
 * nothing.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.EnfermedadMedicacion;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IEnfermedadMedicacionRepository extends IEntityRepository<EnfermedadMedicacion, Integer> {
}
