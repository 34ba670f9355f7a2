/*
 * Opens star_chat.db at version 1 and, only when the file is first created, builds the message
 * table and the prompts table from each table's own SQL.
 */
package app.resources;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrivex.sunflower.assistant.db.tables.PromptsTable;

/** The app's database: the chats table and the prompts table. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "star_chat.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when an existing file's version is below this value, and
     * calls onCreate only for a new file.
     */
    public static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MessageTable.createTableSql());
        db.execSQL(PromptsTable.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
