/*
 * Declares the repository contract for VisitaMedico entities, keyed by Integer IDs.
 */
package itc.creciendo.repositories.interfaces;

import itc.creciendo.entities.VisitaMedico;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public interface IVisitaMedicoRepository extends IEntityRepository<VisitaMedico, Integer> {
}
