/*
 * Passes create, update, delete, read and list calls for entity type E straight to the repository
 * set up by BusinessBase, casting the untyped results back to E.
 */
package itc.fwk.Business;

import android.content.Context;

import itc.creciendo.general.BaseList;
import itc.fwk.DTO.EntityBase;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

public class BusinessEntityBase<R extends IEntityRepository, E extends EntityBase,TID> extends BusinessBase<R> {

    public BusinessEntityBase(Context context) {
        super(context);
    }

    /**
     * Returns the ID the repository gives; with EntityRepositoryBase that is the new row ID, or 0
     * after any failure.
     */
    public Integer Create(EntityBase Obj)
    {
        return getRepository().Create(Obj);
    };

    public boolean Update(EntityBase Obj)
    {
        return getRepository().Update(Obj);
    };

    public boolean Delete(EntityBase Obj)
    {
        return getRepository().Delete(Obj);
    };
    public E Read(TID ID){ return (E)getRepository().Read(ID); };
    /**
     * Reflection exceptions from building the entity instance in the repository reach the caller
     * unchanged.
     */
    public BaseList<E> GetList (FilterPropertyList FilterList,String OrderBy) throws IllegalAccessException, InstantiationException {
        return (BaseList<E>) getRepository().GetList(FilterList, OrderBy);
    };
}
