/*
 * Creates and opens the local SQLite database file holding one cache table of autoincrement
 * integer ids and text names, at schema version 1.
 */
package com.zalsatro.skygames.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    private final static String DB_NAME = "info.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file and calls
     * onUpgrade when it is higher.
     */
    private final static int DB_VERSION = 1;


    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when the database file does not exist yet, on the first open through this
        // helper.
        db.execSQL("CREATE TABLE cache" +
                "(id integer primary key autoincrement," +
                "name text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
