/*
 * Stores download tasks in the task table of download.db, one row per game_id, and reads them back
 * as DownBeanVo objects. Every read goes through query, which selects the columns in COLS order
 * and builds each bean by position; every write goes through values, which maps the same fields by
 * column name. addTask and insertAll replace any row with the same game_id, updateTask changes
 * only a row that already exists, and remove deletes by game_id. All callers share the helper made
 * by the synchronized getInstance.
 */
package com.sy277.app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sy277.app.BaseApp;

import java.util.ArrayList;
import java.util.List;

/** The download tasks, one row per game (game_id), in download.db. */
public class DownDbHelper extends SQLiteOpenHelper {
    /**
     * query reads the cursor by index, so this order must match the DownBeanVo constructor
     * arguments, e.g. index 1 is task_id read with getLong and index 10 is need_split_apk read
     * with getInt.
     */
    private static final String[] COLS = {"game_id", "task_id", "package_name", "url", "game_name", "path",
            "state", "progress", "max", "game_type", "need_split_apk"};
    private static DownDbHelper instance;

    private DownDbHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    public static synchronized DownDbHelper getInstance() {
        if (instance == null) instance = new DownDbHelper(BaseApp.mInstance);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE task (game_id TEXT PRIMARY KEY, task_id INTEGER, package_name TEXT, url TEXT,"
                + " game_name TEXT, path TEXT, state INTEGER, progress INTEGER, max INTEGER, game_type INTEGER,"
                + " need_split_apk INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DownBeanVo queryTaskByTaskId(long taskId) {
        // task_id has no unique constraint, so when several rows share it the first row the cursor
        // returns is used; no match gives null.
        List<DownBeanVo> list = query("task_id = ?", String.valueOf(taskId));
        return list.isEmpty() ? null : list.get(0);
    }

    public DownBeanVo queryTaskByGameId(String gameId) {
        List<DownBeanVo> list = query("game_id = ?", gameId);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DownBeanVo> getAllTask() {
        // A null where selects every row, with no ORDER BY, so the list order is whatever SQLite
        // returns.
        return query(null);
    }

    public void insertAll(List<DownBeanVo> list) {
        for (DownBeanVo bean : list) addTask(bean);
    }

    public void remove(DownBeanVo bean) {
        getWritableDatabase().delete("task", "game_id = ?", new String[]{bean.getGame_id()});
    }

    /** Stores the task, replacing the game's earlier one. */
    public void addTask(DownBeanVo bean) {
        // Only the game_id primary key can trigger CONFLICT_REPLACE, which deletes the clashing
        // row before inserting; task_id and other columns may repeat across games.
        getWritableDatabase().insertWithOnConflict("task", null, values(bean), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateTask(DownBeanVo bean) {
        // Rewrites every column of the row with this game_id; unlike addTask it inserts nothing
        // when no row exists yet.
        getWritableDatabase().update("task", values(bean), "game_id = ?", new String[]{bean.getGame_id()});
    }

    private static ContentValues values(DownBeanVo b) {
        ContentValues v = new ContentValues();
        v.put("game_id", b.getGame_id());
        v.put("task_id", b.getTaskId());
        v.put("package_name", b.getPackageName());
        v.put("url", b.getUrl());
        v.put("game_name", b.getGameName());
        v.put("path", b.getPath());
        v.put("state", b.getState());
        v.put("progress", b.getProgress());
        v.put("max", b.getMax());
        v.put("game_type", b.getGameType());
        v.put("need_split_apk", b.getNeed_split_apk());
        return v;
    }

    /**
     * The cursor is closed by try-with-resources even if building a bean throws; no match gives an
     * empty list, never null.
     */
    private List<DownBeanVo> query(String where, String... args) {
        List<DownBeanVo> out = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("task", COLS, where, args, null, null, null)) {
            while (c.moveToNext()) {
                out.add(new DownBeanVo(c.getString(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10)));
            }
        }
        return out;
    }
}
