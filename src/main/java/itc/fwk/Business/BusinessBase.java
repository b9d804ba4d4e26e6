/*
 * Holds the repository that a business object works through, fetched once at construction from the
 * factory kept on the application object.
 */
package itc.fwk.Business;

import android.app.Activity;
import android.content.Context;

import itc.fwk.Context.BaseApplicationContext;
import itc.fwk.RepositoriesInterfaces.IRepository;

public class BusinessBase <R extends IRepository>{
    private R Repository;

    public R getRepository(){
        return Repository;
    }

    public void setRepository(R repository) {
        this.Repository = repository;
    }

    /**
     * The context must be an Activity whose Application is a BaseApplicationContext, or the casts
     * throw ClassCastException.
     */
    public BusinessBase(Context context) {

        Activity activity = (Activity) context;
        BaseApplicationContext applicationContext = (BaseApplicationContext) activity.getApplication();
        BaseRepositoryFactory applicationBaseRepositoryFactory = applicationContext.getRepositoryFactory();
        // The factory gets this business object and the context; the cast to R is unchecked, and a
        // null result leaves Repository null.
        this.Repository = (R) applicationBaseRepositoryFactory.getRepository(this, context);
    }
}
