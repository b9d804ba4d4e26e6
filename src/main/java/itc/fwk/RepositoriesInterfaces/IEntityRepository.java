package itc.fwk.RepositoriesInterfaces;

import itc.creciendo.general.BaseList;
import itc.fwk.DTO.EntityBase;
import itc.fwk.Entities.FilterPropertyList;

/**
 *
 * @param <E> entity type handled and returned by Read or GetList
 * @param <TID> type of the entity identifier used by Read
 */
public interface IEntityRepository<E extends EntityBase,TID> extends IRepository{
     //Crud operations
    Integer Create(E  entityProperty);
    /**
     * Takes the identifier type TID, not the entity.
     */
    E Read(TID iD);
    boolean Update(E entityProperty);
    boolean Delete(E entityProperty);
    /**
     * Both checked exceptions are declared, so callers must handle reflection failures while the
     * repository builds entity instances for the list.
     */
    BaseList<E> GetList(FilterPropertyList filters,String orderBy)throws IllegalAccessException, InstantiationException;
}
