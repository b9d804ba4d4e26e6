/*
 * Maps entities to SQLite tables by naming convention: the table is the entity's simple class name
 * and the key column is that name plus "ID". Create, Update, Delete and Read open the connection
 * inherited from RepositoryBase and close it in finally, so calls on one instance share one
 * connection object. Read and GetList find the entity class from the subclass's generic
 * superclass. Those four methods swallow failures and return 0, false or null, while GetList lets
 * its exceptions through.
 */
package itc.fwk.Repositories.SQLLite;

import android.content.Context;
import android.database.Cursor;

import itc.creciendo.general.BaseList;
import itc.fwk.DTO.EntityBase;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.RepositoriesInterfaces.IEntityRepository;

import java.lang.reflect.ParameterizedType;

public class EntityRepositoryBase<E extends EntityBase,TID> extends  RepositoryBase implements IEntityRepository<E, TID> {

    public EntityRepositoryBase(Context context) {
        super(context);
    }

    /**
     * The exception is rethrown and caught at once only to print its stack trace, so every failure
     * ends in the return of 0 below.
     */
    @Override
    public Integer Create(EntityBase Obj) {
        try
        {
            sqlLiteConnection.Open();

            String table_name = Obj.getClass().getSimpleName();

            long NewID = sqlLiteConnection.Insert(table_name,null, SQLLiteHelper.getContentValuesFromEntityByInsert(Obj));

            return (int) NewID;
        }
        catch (Exception ex)
        {
            try {
                throw new Exception(ex.getMessage());
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        finally
        {
            // Close runs only when the connection reports itself open, as after Open has thrown.
            if (sqlLiteConnection.isOpen())
                sqlLiteConnection.Close();
        }
        return 0;
    }

    @Override
    public boolean Update(EntityBase Obj) {
        try
        {
            sqlLiteConnection.Open();

            String table_name = Obj.getClass().getSimpleName();

            // For an entity class Child whose ID is 5 this builds "ChildID=5".
            String whereClause = table_name + "ID=" + SQLLiteHelper.GetValueIDByEntity(Obj);

            sqlLiteConnection.Update(table_name, SQLLiteHelper.getContentValuesFromEntityByUpdate(Obj), whereClause);

            // True is returned whatever the Update call reports; only an exception yields false.
            return true;
        }
        catch (Exception ex)
        {
            return false;

        }
        finally
        {
            if (sqlLiteConnection.isOpen())
                sqlLiteConnection.Close();
        }
    }

    @Override
    public boolean Delete(EntityBase Obj) {
        try
        {
            sqlLiteConnection.Open();

            String table_name = Obj.getClass().getSimpleName();

            // Same key-column rule as Update, e.g. "ChildID=5".
            String whereClause = table_name + "ID=" + SQLLiteHelper.GetValueIDByEntity(Obj);

            sqlLiteConnection.Delete(table_name, whereClause);

            // True is returned once Delete returns without throwing, whatever it reports; only an
            // exception yields false.
            return true;
        }
        catch (Exception ex)
        {
            return false;

        }
        finally
        {
            if (sqlLiteConnection.isOpen())
                sqlLiteConnection.Close();
        }
    }

    @Override
    public E Read(TID ID) {
        try
        {
            // For a subclass declared as extending EntityRepositoryBase<Child, Integer> this
            // yields Child; if the direct superclass is not parameterized the cast throws and the
            // catch returns null.
            ParameterizedType type =
                    (ParameterizedType)this.getClass().getGenericSuperclass();

            Class<E> entityClass =
                    (Class<E>)type.getActualTypeArguments()[0];

            // Needs an accessible no-argument constructor on E; the blank instance supplies the
            // table name and column list and is then filled from the row.
            E Obj =   entityClass.newInstance();

            sqlLiteConnection.Open();

            String table_name = Obj.getClass().getSimpleName();

            // ID is joined through its string form, so an Integer 7 gives "ChildID=7".
            String whereClause = table_name + "ID=" + ID;

            Cursor c = sqlLiteConnection.GetCursor(table_name, SQLLiteHelper.getColumnsNames(Obj) , whereClause,null,null);

            // Only the first matching row is used; no match returns null, the same as any error,
            // so callers cannot tell the two apart.
            if (c.getCount() > 0)
            {
                c.moveToFirst();

                Obj = (E)SQLLiteHelper.<EntityBase>cursorToEntity(c, Obj);

                c.close();

                return Obj;
            }
            else
            {
                c.close();
                return null;
            }
        }
        catch (Exception ex)
        {
            return null;
        }
        finally
        {
            if (sqlLiteConnection.isOpen())
                sqlLiteConnection.Close();
        }
    }

    /**
     * Unlike the methods above, this one neither opens nor closes the connection itself and does
     * not catch, so reflection and cast failures reach the caller.
     */
    @Override
    public BaseList<E> GetList(FilterPropertyList filter, String Orderby) throws IllegalAccessException, InstantiationException {


        //Obtiengo el tipo de la entidad
        ParameterizedType type =
                (ParameterizedType)this.getClass().getGenericSuperclass();

        Class<E> entityClass =
                (Class<E>)type.getActualTypeArguments()[0];

        //Obtengo la instancia de la entidad
         E Obj =   entityClass.newInstance();

        // The blank instance tells GetEntityList the entity type; filter, order and the shared
        // connection are passed on unchanged.
        return SQLLiteHelper.<E> GetEntityList(filter,Orderby,Obj, sqlLiteConnection);
    }

}
