/*
 * Gives each repository its own SqlLiteConnection, made from the context at construction.
 */
package itc.fwk.Repositories.SQLLite;

import android.content.Context;

import itc.creciendo.SQLLiteConnection.SqlLiteConnection;
import itc.fwk.RepositoriesInterfaces.IRepository;

public class RepositoryBase implements IRepository {
    /**
     * Package-private so EntityRepositoryBase in the same package uses it directly.
     */
    SqlLiteConnection sqlLiteConnection;
    public RepositoryBase(Context context) {
        sqlLiteConnection = new SqlLiteConnection(context);
    }
}
