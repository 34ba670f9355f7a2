package app.resources;

import android.content.ContentValues;

/** Writes of the table DAOs through the open database. */
public class BaseDao<T> {

    /** The new row id, or -1 on error. */
    public static long insert(String table, ContentValues values) {
        // Goes to the shared DatabaseManager instance.
        return DatabaseManager.getInstance().insert(table, values);
    }

    /**
     * Same DatabaseManager instance as insert.
     */
    public static boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return DatabaseManager.getInstance().update(table, values, whereClause, whereArgs);
    }
}
