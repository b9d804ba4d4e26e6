/*
 * Declares the repository contract for Medida entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.Medida;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IMedidaRepository extends IEntityRepository<Medida, Integer> {
}
