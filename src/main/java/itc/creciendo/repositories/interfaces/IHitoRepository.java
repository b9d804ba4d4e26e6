/*
 * Declares the repository contract for Hito entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.Hito;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IHitoRepository extends IEntityRepository<Hito, Integer> {
}
