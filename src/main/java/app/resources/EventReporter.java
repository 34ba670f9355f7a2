package app.resources;

public class EventReporter {
    public static boolean report(String table, String idName, String idValue) {
        return DbHelper.delete(table, idName, idValue);
    }
}
