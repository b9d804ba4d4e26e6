/*
 * Declares the repository contract for EnfermedadSintoma entities, keyed by Integer IDs, adding
 * nothing.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.EnfermedadSintoma;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IEnfermedadSintomaRepository extends IEntityRepository<EnfermedadSintoma, Integer> {
}
