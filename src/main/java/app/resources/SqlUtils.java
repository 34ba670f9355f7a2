package app.resources;

import android.content.ContentValues;

/** ContentValues and CREATE TABLE helpers of the table enums. */
public class SqlUtils {

    /** An id goes in only when set (> 0), so an insert without one gets a new row id. */
    public static void putId(ContentValues cv, String key, long id) {
        if (id > 0) cv.put(key, id);
    }

    public static void putInt(ContentValues cv, String key, int value) {
        cv.put(key, value);
    }

    public static void putLong(ContentValues cv, String key, long value) {
        cv.put(key, value);
    }

    public static void putString(ContentValues cv, String key, String value) {
        cv.put(key, value);
    }

    public static String createTableSql(String table, String columnDefinitions) {
        // IF NOT EXISTS makes a repeated run do nothing; an existing table keeps its old columns.
        return "CREATE TABLE IF NOT EXISTS " + table + "(" + columnDefinitions + ")";
    }

    /** "name definition" of each column, in declaration order, joined by commas. */
    public static String columnDefinitions(Enum<?>[] columns, String[] definitions) {
        // definitions must have at least as many entries as columns, matched by index: {id, name}
        // with {INTEGER, TEXT} gives "id INTEGER,name TEXT".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            sb.append(i == 0 ? "" : ",").append(columns[i].name()).append(' ').append(definitions[i]);
        }
        return sb.toString();
    }

    public static String[] columnNames(Enum<?>[] columns) {
        String[] names = new String[columns.length];
        // Enum constant names are used as column names exactly, case included.
        for (int i = 0; i < columns.length; i++) names[i] = columns[i].name();
        return names;
    }
}
