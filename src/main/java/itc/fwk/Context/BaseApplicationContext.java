/*
 * Application subclass that keeps the repository factory every BusinessBase reads; it has to be
 * set before any business object is built.
 */
package itc.fwk.Context;

import android.app.Application;

import itc.fwk.Business.BaseRepositoryFactory;

public class BaseApplicationContext extends Application {
    private BaseRepositoryFactory RepositoryFactory;

    public BaseRepositoryFactory getRepositoryFactory(){
        return  RepositoryFactory;
    }

    public void setRepositoryFactory(BaseRepositoryFactory repositoryFactory){
        this.RepositoryFactory= repositoryFactory;
    }
}
