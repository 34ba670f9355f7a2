/*
 * Deletes the rows whose idName column equals idValue through the DatabaseManager singleton.
 */
package app.resources;

public class DbHelper {
    public static boolean delete(String table, String idName, String idValue) {
        return DatabaseManager.getInstance().deleteWhere(table, idName, idValue);
    }
}
