/*
 * Persists MyTask rows in one SQLite table in download_task.db. Because gameId is the primary key,
 * each game has at most one row. Every read goes through query, which rebuilds a MyTask from every
 * column in gameId order. Every write of a whole task goes through toValues, which maps each field
 * back. The status filters depend on MyTask's codes: 0–3 and 5 are unfinished, 4 is complete, and
 * pauseAllDownload moves 0–2 to 3.
 */
package com.ixvozo.aiwanzhu.box.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务的数据库操作，一个游戏一条任务
 */
public class TaskDao {

    /**
     * Database file name; changing it starts a new, empty store and leaves the old file behind.
     */
    private static final String DB_NAME = "download_task.db";
    private static final String TABLE = "task";

    /**
     * SQLiteOpenHelper opens the database on the first getReadableDatabase or getWritableDatabase
     * call and runs onCreate only when the file does not exist yet.
     */
    private final SQLiteOpenHelper helper;

    public TaskDao(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Column names must match the strings used in query and toValues exactly. Because
                // gameId is declared INTEGER PRIMARY KEY, SQLite also uses it as the rowid.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "gameId INTEGER PRIMARY KEY, taskId INTEGER, status INTEGER, isInstall INTEGER, "
                        + "currentBytes INTEGER, totalBytes INTEGER, packageName TEXT, fileName TEXT, "
                        + "dirPath TEXT, realUrl TEXT, isBaseUrl INTEGER, gameInfo TEXT)");
            }

            // Version 1 with an empty onUpgrade means an existing table keeps its columns until
            // both the version and this method change.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 按游戏ID查询，没有返回null
     */
    public MyTask queryTaskInfoByGameId(int gameId) {
        // The primary key allows at most one row, so the list holds zero or one task.
        List<MyTask> list = query("gameId = ?", new String[]{String.valueOf(gameId)});
        return list.isEmpty() ? null : list.get(0);
    }

    public void updateTaskInfo(MyTask task) {
        // Rewrites every column of the row with the same gameId. If no such row exists, nothing
        // changes and the caller gets no signal.
        helper.getWritableDatabase().update(TABLE, toValues(task), "gameId = ?",
                new String[]{String.valueOf(task.getGameId())});
    }

    /**
     * 新增任务，该游戏已有任务时失败
     */
    public boolean insertTaskInfo(MyTask task) {
        // SQLiteDatabase.insert returns -1 on a constraint failure, so a second insert for the
        // same gameId returns false and leaves the stored row unchanged.
        return helper.getWritableDatabase().insert(TABLE, null, toValues(task)) != -1;
    }

    /**
     * 全部任务
     */
    public List<MyTask> getAllTaskList() {
        return query(null, null);
    }

    /**
     * 未下载完成的任务（等待、开始、下载中、暂停、出错）
     */
    public List<MyTask> getAllDownloadingTaskList() {
        // Status 4 (complete) and 6 (installed) are excluded.
        return query("status IN (0, 1, 2, 3, 5)", null);
    }

    /**
     * 下载完成待安装的任务
     */
    public List<MyTask> getAllCompleteTaskList() {
        return query("status = 4", null);
    }

    public boolean deleteTaskToGameId(int gameId) {
        // Returns false when no row existed for that game.
        return helper.getWritableDatabase().delete(TABLE, "gameId = ?",
                new String[]{String.valueOf(gameId)}) > 0;
    }

    /**
     * 进行中的任务都标为暂停
     */
    public void pauseAllDownload() {
        ContentValues values = new ContentValues();
        values.put("status", 3);
        // Only waiting, started and downloading rows become paused; rows in error (5) keep their
        // status.
        helper.getWritableDatabase().update(TABLE, values, "status IN (0, 1, 2)", null);
    }

    private List<MyTask> query(String selection, String[] args) {
        List<MyTask> list = new ArrayList<>();
        // Ordering by rowid is ordering by gameId, since gameId is the rowid alias.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            MyTask task = new MyTask();
            task.setGameId(cursor.getInt(cursor.getColumnIndex("gameId")));
            task.setTaskId(cursor.getInt(cursor.getColumnIndex("taskId")));
            task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            task.setIsInstall(cursor.getInt(cursor.getColumnIndex("isInstall")));
            task.setCurrentBytes(cursor.getLong(cursor.getColumnIndex("currentBytes")));
            task.setTotalBytes(cursor.getLong(cursor.getColumnIndex("totalBytes")));
            task.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
            task.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
            task.setDirPath(cursor.getString(cursor.getColumnIndex("dirPath")));
            task.setRealUrl(cursor.getString(cursor.getColumnIndex("realUrl")));
            task.setIsBaseUrl(cursor.getInt(cursor.getColumnIndex("isBaseUrl")));
            task.setGameInfo(cursor.getString(cursor.getColumnIndex("gameInfo")));
            list.add(task);
        }
        // An empty table or no match returns an empty list, never null.
        cursor.close();
        return list;
    }

    private ContentValues toValues(MyTask task) {
        ContentValues values = new ContentValues();
        // gameId is written too, so updateTaskInfo sets the key column to the value it already
        // has.
        values.put("gameId", task.getGameId());
        values.put("taskId", task.getTaskId());
        values.put("status", task.getStatus());
        values.put("isInstall", task.getIsInstall());
        values.put("currentBytes", task.getCurrentBytes());
        values.put("totalBytes", task.getTotalBytes());
        values.put("packageName", task.getPackageName());
        values.put("fileName", task.getFileName());
        values.put("dirPath", task.getDirPath());
        values.put("realUrl", task.getRealUrl());
        values.put("isBaseUrl", task.getIsBaseUrl());
        values.put("gameInfo", task.getGameInfo());
        return values;
    }
}
