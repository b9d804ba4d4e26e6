/*
 * Declares the repository contract for Child entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.Child;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IChildRepository extends IEntityRepository<Child, Integer> {
}
