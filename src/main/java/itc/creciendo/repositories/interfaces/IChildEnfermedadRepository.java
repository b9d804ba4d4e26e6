/*
 * Declares the repository contract for ChildEnfermedad entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.ChildEnfermedad;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IChildEnfermedadRepository extends IEntityRepository<ChildEnfermedad, Integer> {
}
