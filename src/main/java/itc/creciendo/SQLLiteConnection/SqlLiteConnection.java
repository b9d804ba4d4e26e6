/*
 * Wraps one SQLiteDatabase obtained from an SQLLiteDBHelper and passes each call straight through
 * to it. The database field is set only by Open, so Open must run before any query, insert,
 * update, delete or transaction call. Close releases the database through the helper. A
 * transaction opened with BeginTransaction is finished by CommitTransaction, whose finally block
 * always ends it.
 */
package itc.creciendo.SQLLiteConnection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SqlLiteConnection {
	
	private SQLiteDatabase database;
	private SQLLiteDBHelper dbHelper;

	public SqlLiteConnection(Context context)
	{

	// The one-argument form passes true as the helper's copy flag.
	dbHelper = new SQLLiteDBHelper(context, true);
	}
	
	public SqlLiteConnection(Context context, boolean copy)
	{

	dbHelper = new SQLLiteDBHelper(context, copy);
	}


	/// <summary>
	/// Open the connection to the database.
	/// </summary>
	public void Open() throws SQLException {
		database= dbHelper.getWritableDatabase();
	}

	/// <summary>
	/// Close the connection to the database.
	/// </summary>
	public void Close() {
		dbHelper.close();
	}

	//Begins a new transaction.
	public void BeginTransaction() {
		if(!database.isOpen())
			{
				this.Open();
			}
		database.beginTransaction();
	}

	/// <summary>
	/// Commits the current transaction.
	/// </summary>
	public void CommitTransaction() {
		try{
			// If marking success throws, the method returns early, but the finally block still
			// ends the transaction, which then rolls back.
			database.setTransactionSuccessful();
		}catch(Exception e){
			return;
		}
		finally
		{
		database.endTransaction();
		}
	}

	
	/// Execute the query.
	public void ExecuteQuery(String query) {
		database.execSQL(query);
	}
	
	public long Insert(String table, String nullColumnHack,
			ContentValues values)
	{
		// Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
		return database.insert(table, nullColumnHack, values);
	}

	public void Delete(String table, String where)
	{
		// No where arguments are bound, so the where text must carry its own values; the same
		// holds for Update.
		database.delete(table, where, null);
	}
	
	public void Update(String table, ContentValues values, String where)
	{
		database.update(table, values, where, null);
	}
	
	public Cursor GetCursor(String table, String[] columns, String where, String[] whereArgs, String OrderBy)
	{
		return database.query(table, columns, where, whereArgs, null, null, OrderBy);
	}
	
	/// Execute the query.
	public Cursor ExecuteReader(String query) {
		return database.rawQuery(query, null);
	}
	
	public boolean isOpen(){
		return database.isOpen();
	}
	
}
