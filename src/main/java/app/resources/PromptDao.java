/*
 * Reads and writes ChatPrompt rows in the prompts table through the shared DatabaseManager.
 * Lookups by id or title return the first matching row or null. findAll lists every row, ordered
 * by the z1 column and then by _id. New rows get z1 from DatabaseManager.nextSequence, and
 * updateSortOrder rewrites z1 from each prompt's sortId. The batch insert and the order update
 * each run inside a single transaction.
 */
package app.resources;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorrivex.sunflower.assistant.db.tables.PromptsTable;

import java.util.ArrayList;
import java.util.List;

public class PromptDao extends BaseDao<ChatPrompt> {

    /**
     * The id is bound as a text argument. The finally block closes the cursor even when a row is
     * returned early.
     */
    public static ChatPrompt findById(long id) {
        DatabaseManager db = DatabaseManager.getInstance();

        String whereClause =  PromptsTable._id.name() + " = ?";

        String[] whereArgs = new String[]{id + ""};

        Cursor cursor = null;
        try {

            cursor = db.query(PromptsTable.getTableName(),
                    PromptsTable.getColumnNames(),
                    whereClause, whereArgs);

            // Only the first row is converted. With no match, control falls through to return
            // null.
            if (cursor.moveToNext()) {
                return PromptsTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * If several prompts share the title, the first row the query yields is returned. The query
     * specifies no ordering.
     */
    public static ChatPrompt findByTitle(String title) {
        DatabaseManager db = DatabaseManager.getInstance();

        String whereClause =  PromptsTable.title.name() + " = ?";

        String[] whereArgs = new String[]{title};

        Cursor cursor = null;
        try {

            cursor = db.query(PromptsTable.getTableName(),
                    PromptsTable.getColumnNames(),
                    whereClause, whereArgs);

            if (cursor.moveToNext()) {
                return PromptsTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * "z1, _id ASC" sorts by z1 first and breaks ties by _id. For example, rows with (z1, _id) of
     * (2,5), (1,7) and (1,3) come back as ids 3, 7, 5.
     */
    public static List<ChatPrompt> findAll() {
        DatabaseManager db = DatabaseManager.getInstance();

        List<ChatPrompt> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.queryOrdered(PromptsTable.getTableName(),
                    PromptsTable.getColumnNames(),
                    null, null, null, null, "z1, _id ASC");

            while (cursor.moveToNext()) {
                list.add(PromptsTable.fromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * z1 is filled from DatabaseManager.nextSequence before the row is written. The method returns
     * whatever id BaseDao.insert reports.
     */
    public static long insert(ChatPrompt chatPrompt) {
        ContentValues contentValues = PromptsTable.toContentValues(chatPrompt);
        long maxOrder = DatabaseManager.nextSequence(PromptsTable.getTableName());
        ContentValuesUtil.putLong(contentValues, PromptsTable.z1.name(), maxOrder);

        return insert(PromptsTable.getTableName(), contentValues);
    }

    /**
     * A null or empty list skips all work. The method returns true in every case, whatever each
     * insert yields.
     */
    public static boolean insertAll(final List<MultiRolePrompt> list) {
        if (list != null && list.size() > 0) {
            DatabaseManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                @Override
                public Boolean run() {
                    // Each template gets its own sequence value for z1, fetched inside the same
                    // transaction as its insert.
                    for (MultiRolePrompt chatPromptTemplate : list) {
                        ContentValues contentValues = PromptsTable.multiRoleToContentValues(chatPromptTemplate);
                        long maxOrder = DatabaseManager.nextSequence(PromptsTable.getTableName());
                        ContentValuesUtil.putLong(contentValues, PromptsTable.z1.name(), maxOrder);

                        BaseDao.insert(PromptsTable.getTableName(), contentValues);
                    }
                    return Boolean.TRUE;
                }
            });
        }
        return true;
    }

    /**
     * A positive id updates that row and leaves z1 as it was. Otherwise the prompt is inserted
     * with a fresh z1, and the new id is written back into the object. For example, id 0 → insert
     * returns 12 → chatPrompt.id = 12 → true.
     */
    public static boolean save(ChatPrompt chatPrompt) {
        if (chatPrompt.id > 0) {
            String whereClause =  PromptsTable._id.name() + " = ? ";
            String[] whereArgs = new String[] {chatPrompt.id + ""};
            ContentValues contentValues = PromptsTable.toContentValues(chatPrompt);

            return update(PromptsTable.getTableName(), contentValues, whereClause, whereArgs);
        } else {
            ContentValues contentValues = PromptsTable.toContentValues(chatPrompt);
            long maxOrder = DatabaseManager.nextSequence(PromptsTable.getTableName());
            ContentValuesUtil.putLong(contentValues, PromptsTable.z1.name(), maxOrder);
            long id = insert(PromptsTable.getTableName(), contentValues);
            chatPrompt.id = id;

            return chatPrompt.id > 0;
        }
    }

    /**
     * Only z1 is written, taken from each prompt's sortId and keyed by its id. A null or empty
     * list does nothing, and the result is always true.
     */
    public static boolean updateSortOrder(final List<ChatPrompt> list) {

        if (list != null && list.size() > 0) {
            DatabaseManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                @Override
                public Boolean run() {
                    for (ChatPrompt prompt : list) {
                        ContentValues contentValues = new ContentValues();
                        ContentValuesUtil.putLong(contentValues, PromptsTable.z1.name(), prompt.sortId);
                        String whereClause =  PromptsTable._id.name() + " = ? ";
                        String[] whereArgs = new String[] {prompt.id + ""};
                        BaseDao.update(PromptsTable.getTableName(), contentValues, whereClause, whereArgs);
                    }
                    return Boolean.TRUE;
                }
            });
        }
        return true;
    }
}
