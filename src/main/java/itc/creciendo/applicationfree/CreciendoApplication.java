/*
 * Application object that installs a RepositoryFactory into its base context when constructed.
 */
package itc.creciendo.applicationfree;

import itc.fwk.Context.BaseApplicationContext;

public class CreciendoApplication extends BaseApplicationContext {
	

	public CreciendoApplication()
	{
		super();
		setRepositoryFactory(new RepositoryFactory());
	}
}
