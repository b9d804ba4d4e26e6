/*
 * Declares the repository contract for ChildVacuna entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.ChildVacuna;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IChildVacunaRepository extends IEntityRepository<ChildVacuna, Integer> {
}
