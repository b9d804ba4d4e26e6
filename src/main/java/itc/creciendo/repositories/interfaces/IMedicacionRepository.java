/*
 * Declares the repository contract for Medicacion entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.Medicacion;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IMedicacionRepository extends IEntityRepository<Medicacion, Integer> {
}
