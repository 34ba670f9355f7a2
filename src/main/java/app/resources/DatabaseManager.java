/*
 * Wraps one SQLiteDatabase opened through DatabaseHelper and reached as a static singleton. init
 * must run before getInstance or nextSequence, and open must run before any query or write, since
 * those use the database field directly and it stays null until then. Writes replace on conflict,
 * and deletes and updates report only whether any row changed.
 */
package app.resources;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

  public static DatabaseManager instance;



  /**
   * Null until open succeeds; every instance method except open dereferences it.
   */
  public SQLiteDatabase database;

  public DatabaseHelper helper;

  public DatabaseManager(Context context) {
    helper = new DatabaseHelper(context);

  }

  public boolean deleteAll(final String table) {
    return database.delete(table, null, null) > 0;
  }

  /**
   * Binds idValue as the single argument, so deleteWhere("notes", "id", "7") deletes where id = ?
   * with 7 bound, returning true only if a row went.
   */
  public boolean deleteWhere(final String table, final String idName, final String idValue) {
    return database.delete(table, idName + " = ?", new String[] {idValue}) > 0;
  }

  public void execute(String sql) {
    database.execSQL(sql);
  }

  public long insert(final String table, final ContentValues data) {
    return database.insertWithOnConflict(table, null, data, SQLiteDatabase.CONFLICT_REPLACE);
  }




  /**
   * Reuses an open database and reopens only when none exists or it was closed, returning this so
   * calls chain as open().query(...).
   */
  public DatabaseManager open() throws SQLException {
    if (database == null || !database.isOpen()) {
      database = this.helper.getWritableDatabase();
    }
    return this;
  }

  /**
   * Run the given transaction with auto-committing semantics.
   */
  public <T> T runInTransaction(Transaction<T> transaction) {
    T result;

    database.beginTransaction();

    try {
      result = transaction.run();
      // Reached only when run returns without throwing; otherwise endTransaction in the finally
      // block rolls back and the exception propagates.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }

    return result;


  }

  public Cursor query(final String table, final String[] columns, final String query, final String[] arguments) {
    return database.query(false, table, columns, query, arguments, null, null, null, null);
  }

  public Cursor queryOrdered(final String table, final String[] columns, final String query, final String[] arguments, final String groupBy, final String having, final String orderBy) {
    return database.query(false, table, columns, query, arguments, groupBy, having, orderBy, null);
  }

  public Cursor queryPaged(final String table, final String[] columns, final String query, final String[] arguments, final String groupBy, final String having, final String orderBy, final String limit) {
    return database.query(false, table, columns, query, arguments, groupBy, having, orderBy, limit);
  }

  public boolean update(final String table, final ContentValues data, final String whereClause, final String[] whereArgs) {
    return database.updateWithOnConflict(table, data, whereClause, whereArgs, SQLiteDatabase.CONFLICT_REPLACE) > 0;
  }

  public static long nextSequence(String table) {
    long max = 0;
    Cursor cursor = null;
    try {
      // Needs init and open first. sqlite_sequence has a row only for AUTOINCREMENT tables that
      // have had an insert.
      cursor = instance.database.rawQuery(
              "select seq from sqlite_sequence where name=?", new String[]{ table });
      if (cursor.moveToFirst()) {
        max = cursor.getLong(0);
      }
    } finally {
      if (cursor != null) cursor.close();
    }
    // Returns one more than the stored seq, so a table whose last seq is 41 gives 42 and a table
    // with no row gives 1.
    return max + 1;
  }

  public static void init(Context context) {
    instance = new DatabaseManager(context);
  }

  public static DatabaseManager getInstance() {
    if (instance == null) {
      throw new IllegalStateException("must call init(Context)...");
    }
    return instance;
  }
}
