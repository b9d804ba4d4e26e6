/*
 * Base factory that BusinessBase asks for a repository; as written, getRepository returns null for
 * every input.
 */
package itc.fwk.Business;

import android.content.Context;

import itc.fwk.RepositoriesInterfaces.IRepository;

public class BaseRepositoryFactory {
    public IRepository getRepository(Object businessObject, Context context)
    {
        return null;
    }
}
