/*
 * Maps ChatPrompt objects to and from rows of the prompts table. Each enum constant is one column,
 * holding the SQL that follows the column name in CREATE TABLE. toContentValues writes every field
 * of a prompt. multiRoleToContentValues first fills a fresh ChatPrompt from a MultiRolePrompt and
 * then goes through toContentValues. fromCursor reads a row back by ordinal, decoding the messages
 * column from JSON with the shared AppConfig Gson.
 */
package com.lorrivex.sunflower.assistant.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.resources.AppConfig;
import app.resources.ChatPrompt;
import app.resources.MultiRolePrompt;
import app.resources.PromptMessage;
import app.resources.SqlUtils;

/**
 * Columns of the prompts table, in the chats table's style. Declaration order is the CREATE order and the cursor
 * index that fromCursor reads, so queries ask for getColumnNames().
 */
public enum PromptsTable {
    _id("INTEGER PRIMARY KEY AUTOINCREMENT"),
    title("TEXT"),
    c1("TEXT"),//desc
    c2("TEXT"),//role
    c3("TEXT"),//msgPrefix
    c4("TEXT"),//msgSuffix
    c5("TEXT"),//model
    /**
     * Holds the prompt's messages list serialised as JSON text; a null list is stored as a null
     * column.
     */
    c6("TEXT"),//messages (JSON)
    z1("INTEGER NOT NULL DEFAULT 0"),//sort order
    z2("INTEGER NOT NULL DEFAULT 0"),//max_token
    /**
     * A boolean stored as 1 or 2 rather than 0 or 1, so the default of 1 means not a conversation.
     */
    z3("INTEGER NOT NULL DEFAULT 1"),//isConversation, 1=no, 2=yes
    /**
     * These float defaults apply only to inserts that leave the column out, because
     * toContentValues always puts f1, f2 and f3.
     */
    f1("REAL NOT NULL DEFAULT 1"),//temperature
    f2("REAL NOT NULL DEFAULT 0"),//presence_penalty
    f3("REAL NOT NULL DEFAULT 0");//frequency_penalty

    /**
     * The type and constraints that follow the column name in the CREATE statement, for example
     * "INTEGER NOT NULL DEFAULT 0".
     */
    public final String columnDef;

    PromptsTable(String def) {
        columnDef = def;
    }

    public static String getTableName() {
        return "prompts";
    }

    public static String[] getColumnNames() {
        return SqlUtils.columnNames(values());
    }

    public static String createTableSql() {
        String[] defs = new String[values().length];
        // Writing each definition at its constant's ordinal keeps defs in the same order as
        // values(), which columnDefinitions pairs it with.
        for (PromptsTable column : values()) defs[column.ordinal()] = column.columnDef;
        return SqlUtils.createTableSql(getTableName(), SqlUtils.columnDefinitions(values(), defs));
    }

    public static ContentValues toContentValues(ChatPrompt prompt) {
        ContentValues cv = new ContentValues();
        SqlUtils.putId(cv, _id.name(), prompt.id);
        SqlUtils.putString(cv, title.name(), prompt.title);
        SqlUtils.putString(cv, c1.name(), prompt.desc);
        SqlUtils.putString(cv, c2.name(), prompt.role);
        SqlUtils.putString(cv, c3.name(), prompt.msgPrefix);
        SqlUtils.putString(cv, c4.name(), prompt.msgSuffix);
        SqlUtils.putString(cv, c5.name(), prompt.model);
        // A null list is written as a SQL null rather than as the JSON text "null", so fromCursor
        // can tell it apart and give back null.
        SqlUtils.putString(cv, c6.name(), prompt.messages == null ? null : AppConfig.gson.toJson(prompt.messages));
        SqlUtils.putLong(cv, z1.name(), prompt.sortId);
        SqlUtils.putInt(cv, z2.name(), prompt.max_token);
        // Example: isConversation true stores 2 and false stores 1. fromCursor treats only 2 as
        // true, so any other stored value, including 0, reads back as false.
        SqlUtils.putInt(cv, z3.name(), prompt.isConversation ? 2 : 1);
        cv.put(f1.name(), prompt.temperature);
        cv.put(f2.name(), prompt.presence_penalty);
        cv.put(f3.name(), prompt.frequency_penalty);
        return cv;
    }

    /** A library template becomes a multi-role prompt. */
    public static ContentValues multiRoleToContentValues(MultiRolePrompt prompt) {
        // Only the title, the role and the messages are copied; every other field keeps
        // ChatPrompt's own initial value.
        ChatPrompt chatPrompt = new ChatPrompt();
        chatPrompt.title = prompt.title;
        chatPrompt.role = "multi_role";
        chatPrompt.messages = prompt.messages;
        return toContentValues(chatPrompt);
    }

    public static ChatPrompt fromCursor(Cursor c) {
        ChatPrompt prompt = new ChatPrompt();
        // Every read uses the column's ordinal as the cursor index, so the query's projection must
        // be getColumnNames() in declaration order; any other projection shifts every index.
        prompt.id = c.getLong(_id.ordinal());
        prompt.title = c.getString(title.ordinal());
        prompt.desc = c.getString(c1.ordinal());
        prompt.role = c.getString(c2.ordinal());
        prompt.msgPrefix = c.getString(c3.ordinal());
        prompt.msgSuffix = c.getString(c4.ordinal());
        prompt.model = c.getString(c5.ordinal());
        String messages = c.getString(c6.ordinal());
        prompt.messages = messages == null ? null
                : AppConfig.gson.<List<PromptMessage>>fromJson(messages, new TypeToken<List<PromptMessage>>() {}.getType());
        prompt.sortId = c.getLong(z1.ordinal());
        prompt.max_token = c.getInt(z2.ordinal());
        prompt.isConversation = c.getInt(z3.ordinal()) == 2;
        prompt.temperature = c.getFloat(f1.ordinal());
        prompt.presence_penalty = c.getFloat(f2.ordinal());
        prompt.frequency_penalty = c.getFloat(f3.ordinal());
        return prompt;
    }
}
