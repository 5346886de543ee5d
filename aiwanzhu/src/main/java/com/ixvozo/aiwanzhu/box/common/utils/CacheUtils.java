/*
 * Stores search history as rows in one SQLite table and returns it newest first by ordering on the
 * autoincrement id. Each public method gets the database from the shared helper and closes the
 * helper before it returns. add inserts a new row even when the name already exists, and del
 * removes every row with the given name.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：搜索历史（SQLite），最近的在前。每次操作完就关闭数据库，页面销毁时不留连接
 */
public class CacheUtils {

    private static final String DB_NAME = "search_history.db";
    private static final String TABLE = "history";

    private final SQLiteOpenHelper helper;

    public CacheUtils(Context context) {
        // The helper holds the application context rather than the caller's context.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 全部历史，每条一个map，键为"name"
     */
    public List<HashMap<String, String>> searchAll() {
        List<HashMap<String, String>> list = new ArrayList<>();
        // Ids only grow, so id DESC lists the most recently added entries first.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", cursor.getString(0));
            list.add(map);
        }
        // The cursor is closed before the helper closes the database it reads from.
        cursor.close();
        helper.close();
        return list;
    }

    public void add(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        helper.getWritableDatabase().insert(TABLE, null, values);
        helper.close();
    }

    public void del(String name) {
        // Passing the name as a bound argument keeps quotes in it from changing the SQL.
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
        helper.close();
    }

    public void clearAllData() {
        helper.getWritableDatabase().delete(TABLE, null, null);
        helper.close();
    }
}
