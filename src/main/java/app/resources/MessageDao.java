/*
 * Static data-access helpers for chat messages stored in the table described by MessageTable. Each
 * query builds a selection with ? placeholders and matching arguments, opens a cursor through
 * DatabaseManager, converts each row with MessageTable.fromCursor, and closes the cursor in a
 * finally block. Listing and search fetch the newest 15 rows by descending _id and then sort them
 * ascending. loadOlderMessages pages further back from a given _id. Session filtering compares the
 * z2 column with the ChatPrompt's id.
 */
package app.resources;

import static app.resources.MessageTable._id;
import static app.resources.MessageTable.fromCursor;
import static app.resources.MessageTable.getColumnNames;
import static app.resources.MessageTable.tableName;
import static app.resources.MessageTable.toContentValues;
import static app.resources.MessageTable.z2;
import static app.resources.StringUtil.isEmpty;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MessageDao extends BaseDao<ChatMessage> {

    /**
     * Deletes all rows whose _id matches an item's message.id in one IN statement. Returns false
     * without touching the database for a null or empty list, and true otherwise.
     */
    public static boolean deleteMessages(List<ChatItem> toBeDelete) {
        if (toBeDelete == null || toBeDelete.size() == 0) return false;
        StringBuilder idx = new StringBuilder();
        idx.append("(");
        int idxSize = toBeDelete.size();
        for (int i = 0; i < idxSize; i++) {
            ChatItem chatItem = toBeDelete.get(i);
            // Ids are appended raw between commas, e.g. ids 4, 7 and 9 produce (4,7,9); the
            // empty-list guard above means the parentheses are never empty.
            idx.append(chatItem.message.id);
            if (i != idxSize - 1) idx.append(",");
        }
        idx.append(")");
        String sql = "DELETE FROM " + tableName() + " WHERE " + _id.name() + " IN " + idx.toString();
        DatabaseManager.getInstance().execute(sql);
        return true;
    }

    public static List<ChatMessage> getMessagesBySession(ChatPrompt session) {
        DatabaseManager db = DatabaseManager.getInstance();
        List<ChatMessage> list = new ArrayList<>();
        // A null session or an id of 0 or below returns the empty list without querying.
        if (session == null || session.id <= 0) return list;
        String selection = z2.name() + " = ? ";
        String selectionArgs[] = new String[]{"" + session.id};
        Cursor c = null;
        try {
            // Newest first with a limit of 15, so only the session's latest 15 rows come back.
            c = db.queryPaged(
                    tableName(), getColumnNames(), selection, selectionArgs,
                    null, null,
                    _id.name() + " DESC ",
                    "15"
            );
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            if (c != null) c.close();
        }
        // Re-sorted by ascending id so the page reads oldest to newest, e.g. fetched ids 30, 29,
        // 28 come back as 28, 29, 30.
        if (list.size() > 0) {
            list.sort(new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage chatMessage, ChatMessage t1) {
                    return Long.compare(chatMessage.id, t1.id);
                }
            });
        }
        return list;
    }

    public static List<ChatMessage> searchMessages(ChatPrompt session, String msg) {
        DatabaseManager db = DatabaseManager.getInstance();
        List<ChatMessage> list = new ArrayList<>();

        // With no search text and no session, both stay null, so the query has no filter and
        // returns the newest 15 rows across all sessions.
        String selection = null;
        String selectionArgs[] = null;
        if (isEmpty(msg)) {
            if (session != null) {
                selection = z2.name() + " = ? ";
                selectionArgs = new String[]{"" + session.id};
            }
        } else {
            if (session != null) {
                selection = z2.name() + " = ? AND " + MessageTable.msg.name() + " LIKE ? ";
                // The text is wrapped in % wildcards for a substring match; any % or _ inside msg
                // keeps its LIKE meaning.
                selectionArgs = new String[]{"" + session.id, "%" + msg + "%"};
            } else {
                selection = MessageTable.msg.name() + " LIKE ? ";
                selectionArgs = new String[]{"%" + msg + "%"};
            }
        }
        Cursor c = null;
        try {
            c = db.queryPaged(
                    tableName(), getColumnNames(), selection, selectionArgs,
                    null, null,
                    _id.name() + " DESC ",
                    "15"
            );
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            if (c != null) c.close();
        }
        if (list.size() > 0) {
            list.sort(new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage chatMessage, ChatMessage t1) {
                    return Long.compare(chatMessage.id, t1.id);
                }
            });
        }
        return list;
    }

    public static ChatMessage getMessageById(long id) {
        DatabaseManager db = DatabaseManager.getInstance();
        String selection = _id.name() + " = ?";
        String selectionArgs[] = new String[]{"" + id};
        Cursor c = null;
        ChatMessage message = null;
        try {
            c = db.query(
                    tableName(), getColumnNames(), selection, selectionArgs
            );
            // _id is the primary key, so at most one row matches; with no match, message stays
            // null and null is returned.
            if (c.moveToNext()) {
                message = fromCursor(c);
            }
        } finally {
            if (c != null) c.close();
        }
        return message;
    }

    /**
     * Pages backwards: offset is an exclusive upper bound on _id and pageSize is the row limit,
     * e.g. offset 100 with pageSize 20 returns at most 20 rows with ids below 100, newest first.
     */
    public static List<ChatMessage> loadOlderMessages(ChatPrompt session, String msg, long offset, int pageSize) {
        DatabaseManager db = DatabaseManager.getInstance();
        String selection;
        String selectionArgs[];
        // Same four filter combinations as searchMessages, each with the _id < offset bound added,
        // so even a null session with no text is filtered by id.
        if (isEmpty(msg)) {
            if (session != null) {
                selection = _id.name() + " < ? and " + z2.name() + " = ? ";
                selectionArgs = new String[]{"" + offset, "" + session.id};
            } else {
                selection = _id.name() + " < ? ";
                selectionArgs = new String[]{"" + offset};
            }
        } else {
            if (session == null) {
                selection = _id.name() + " < ? and " + MessageTable.msg.name() + " LIKE ? ";
                selectionArgs = new String[]{"" + offset, "%" + msg + "%"};
            } else {
                selection = _id.name() + " < ? and " + z2.name() + " = ? AND " + MessageTable.msg.name() + " LIKE ? ";
                selectionArgs = new String[]{"" + offset, "" + session.id, "%" + msg + "%"};
            }
        }
        List<ChatMessage> results = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.queryPaged(
                    tableName(), getColumnNames(), selection, selectionArgs,
                    null, null,
                    _id.name() + " DESC ",
                    "" + pageSize
            );
            while (c.moveToNext()) {
                results.add(fromCursor(c));
            }
        } finally {
            if (c != null) c.close();
        }
        // Not re-sorted, unlike the listing methods, so callers get rows in descending id order.
        return results;
    }

    public static long insertMessage(ChatMessage datum) {
        ContentValues cv = toContentValues(datum);
        // Maps every column, _id included, through MessageTable.toContentValues and returns the
        // result of the inherited insert.
        return insert(tableName(), cv);
    }

    public static boolean updateMessage(ChatMessage message) {
        ContentValues cv = toContentValues(message);
        // Reuses the same insert with the full row values, including _id, and treats any result
        // above zero as success.
        return insert(tableName(), cv) > 0;
    }
}
