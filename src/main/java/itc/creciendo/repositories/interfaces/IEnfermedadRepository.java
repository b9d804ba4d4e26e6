/*
 * Declares the repository contract for Enfermedad entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.Enfermedad;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IEnfermedadRepository extends IEntityRepository<Enfermedad, Integer> {
}
