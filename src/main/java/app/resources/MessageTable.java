/*
 * Enum whose constants, in declaration order, are the columns of the chats table, each carrying
 * its SQL type definition. The order matters: getColumnNames and columnDefinitions list columns by
 * ordinal, and fromCursor reads each field at that same ordinal. fromCursor therefore relies on
 * the cursor having been opened with getColumnNames as its projection. toContentValues and
 * fromCursor map ChatMessage fields to columns in both directions, and createTableSql builds the
 * DDL from the same constants.
 */
package app.resources;

import android.content.ContentValues;
import android.database.Cursor;

public enum MessageTable {
    _id("INTEGER primary key autoincrement"),//主键
    req("INTEGER NOT NULL DEFAULT 0"),
    sessionId("INTEGER NOT NULL DEFAULT 0"),
    msgId("INTEGER NOT NULL DEFAULT 0"),
    msg("TEXT"),
    msgTime("INTEGER NOT NULL DEFAULT 0"),
    c1("TEXT"),//refMsg
    c2("TEXT"),//nickname
    c3("TEXT"),//avatar
    c4("TEXT"),//summary
    c5("TEXT"),//imgUrl
    c6("TEXT"),//model
    z1("INTEGER NOT NULL DEFAULT 1"),//refMsgId
    z2("INTEGER NOT NULL DEFAULT 1"),//promptId
    z3("INTEGER NOT NULL DEFAULT 1");//上下文支持，1=不支持，2=支持

    /**
     * Filled lazily by getColumnNames; after that, the same array instance is handed to every
     * caller.
     */
    public static String[] columnNamesCache = null;

    /**
     * Builds a new array on each call, listing the same constants in the same order as values().
     */
    public static MessageTable[] columns() {
        return new MessageTable[]{
                _id, req, sessionId, msgId, msg, msgTime, c1, c2, c3, c4, c5, c6, z1,
                z2, z3
        };
    }

    public static String[] getColumnNames() {
        MessageTable[] cols = MessageTable.values();
        String[] colNames = columnNamesCache;
        // Built on first use from the enum names, e.g. {"_id", "req", "sessionId", ...}.
        if (colNames == null) {
            int colSize = cols.length;
            colNames = new String[colSize];
            for (int i = 0; i < colSize; i++) {
                colNames[i] = cols[i].name();
            }
            columnNamesCache = colNames;
        }
        return colNames;
    }

    public String columnDef;

    MessageTable(String columnDef) {
        this.columnDef = columnDef;
    }

    /**
     * Position in the projection, equal to the declaration order, e.g. msg is 4 and z3 is 14.
     */
    public int getIndex() {
        return ordinal();
    }

    public String toSql() {
        // e.g. msg yields "msg TEXT".
        return name() + " " + columnDef;
    }

    public static ContentValues toContentValues(ChatMessage datum) {
        ContentValues cv = new ContentValues();
        SqlUtils.putId(cv, _id.name(), datum.id);
        SqlUtils.putInt(cv, req.name(), datum.reqType);
        SqlUtils.putLong(cv, sessionId.name(), datum.sessionId);
        SqlUtils.putLong(cv, msgId.name(), datum.msgId);
        SqlUtils.putString(cv, msg.name(), datum.msg);
        SqlUtils.putLong(cv, msgTime.name(), datum.msgTime);
        SqlUtils.putLong(cv, z1.name(), datum.refMsgId);
        SqlUtils.putString(cv, c1.name(), datum.refMsg);
        SqlUtils.putString(cv, c4.name(), datum.summary);
        SqlUtils.putString(cv, c5.name(), datum.imgUrl);
        SqlUtils.putString(cv, c2.name(), datum.nickname);
        SqlUtils.putString(cv, c3.name(), datum.avatar);
        SqlUtils.putString(cv, c6.name(), datum.model);
        SqlUtils.putLong(cv, z2.name(), datum.promptId);
        // The context flag is stored as 2 for true and 1 for false, matching the column default of
        // 1; fromCursor treats only 2 as true.
        SqlUtils.putInt(cv, z3.name(), datum.isCtx ? 2 : 1);
        return cv;
    }

    public static ChatMessage fromCursor(Cursor c) {
        ChatMessage datum = new ChatMessage();
        datum.id = c.getLong(_id.getIndex());
        datum.reqType = c.getInt(req.getIndex());
        datum.sessionId = c.getLong(sessionId.getIndex());
        datum.msgId = c.getLong(msgId.getIndex());
        datum.msg = c.getString(msg.getIndex());
        datum.msgTime = c.getLong(msgTime.getIndex());
        datum.refMsgId = c.getLong(z1.getIndex());
        datum.refMsg = c.getString(c1.getIndex());
        datum.summary = c.getString(c4.getIndex());
        datum.imgUrl = c.getString(c5.getIndex());
        datum.nickname = c.getString(c2.getIndex());
        datum.avatar = c.getString(c3.getIndex());
        datum.model = c.getString(c6.getIndex());
        datum.promptId = c.getLong(z2.getIndex());
        datum.isCtx = c.getInt(z3.getIndex()) == 2;
        return datum;
    }

    /***
     * 获取table创建时的SQL语句
     * @return String
     */
    public static String createTableSql() {
        return SqlUtils.createTableSql(tableName(), columnDefinitions());
    }

    public static String columnDefinitions() {
        MessageTable[] cols = MessageTable.values();
        StringBuilder sb = new StringBuilder(128);
        int colSize = cols.length;
        // A comma follows every column except the last, giving "_id INTEGER primary key
        // autoincrement,req INTEGER NOT NULL DEFAULT 0,...,z3 INTEGER NOT NULL DEFAULT 1".
        int maxIndex = colSize - 1;
        for (int i = 0; i < colSize; i++) {
            sb.append(cols[i].toSql());
            if (i != maxIndex) sb.append(",");
        }
        return sb.toString();
    }

    public static String tableName() {
        return "chats";
    }
}
