/*
 * Keeps a list of search-history names in the "cache" table of the database opened by
 * SQLiteHelper, with add, delete-by-name, clear and list-all operations.
 */
package com.zalsatro.skygames.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索历史：保存在 SQLiteHelper 的 cache 表里
 */
public class CacheUtils {

    private SQLiteHelper helper;

    public CacheUtils(Context context) {
        helper = new SQLiteHelper(context);
    }

    public void add(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Each call inserts a new row; nothing here checks whether the name is already stored.
        db.insert("cache", null, values);
    }

    public void del(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row whose name equals the argument.
        db.delete("cache", "name=?", new String[]{name});
    }

    public void clearAllData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("cache", null, null);
    }

    /**
     * 所有记录，最近添加的在前；每条记录的键是 "id" 和 "name"
     */
    public List<HashMap<String, String>> searchAll() {
        List<HashMap<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Sorted by id descending, so rows with the highest id come first; both columns are read
        // as strings.
        Cursor cursor = db.query("cache", new String[]{"id", "name"}, null, null, null, null, "id desc");
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", cursor.getString(0));
                map.put("name", cursor.getString(1));
                list.add(map);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
