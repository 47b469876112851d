/*
 * Keeps one SQLite helper over message.db, made on the first getInstance call from
 * BaseApp.mInstance, and counts the message rows whose is_read is still 0. Because getInstance is
 * synchronized and caches the helper, every caller shares it and its open connection.
 */
package com.sy277.app.db.table.message;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sy277.app.BaseApp;

/** The messages kept on the device; a row stays unread (is_read 0) until the user opens it. */
public class MessageDbHelper extends SQLiteOpenHelper {
    private static MessageDbHelper instance;

    private MessageDbHelper(Context context) {
        super(context, "message.db", null, 1);
    }

    public static synchronized MessageDbHelper getInstance() {
        if (instance == null) instance = new MessageDbHelper(BaseApp.mInstance);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, is_read INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long getAllUnReadMessageCount() {
        // queryNumEntries runs a COUNT with this filter, opening the database on first use and
        // running onCreate if the file is new; the argument is bound as text "0", which SQLite
        // converts for the INTEGER column.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "is_read = ?", new String[]{"0"});
    }
}
