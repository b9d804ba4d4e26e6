/*
 * Declares the repository contract for Vacuna entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.Vacuna;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IVacunaRepository extends IEntityRepository<Vacuna, Integer> {
}
