/*
 * Maps MyTask objects to rows of the MY_TASK table for greenDAO: createTable and dropTable manage
 * the schema, bindValues writes an entity's twelve fields into a prepared statement, and readKey
 * and readEntity rebuild keys and entities from a cursor. One column order runs through the
 * Properties ordinals, the CREATE TABLE text, the one-based bind indexes and the cursor offsets,
 * so all four must change together. The id is a nullable Long that SQLite assigns on insert, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.zalsatro.skygames.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsatro.skygames.DownLoadUtils.MyTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MY_TASK".
*/
public class MyTaskDao extends AbstractDao<MyTask, Long> {

    public static final String TABLENAME = "MY_TASK";

    /**
     * Properties of entity MyTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based column position that readEntity adds to its offset; Id is
         * the only property marked as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, int.class, "gameId", false, "GAME_ID");
        public final static Property TaskId = new Property(2, int.class, "taskId", false, "TASK_ID");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Is_install = new Property(4, int.class, "is_install", false, "IS_INSTALL");
        public final static Property TotalBytes = new Property(5, long.class, "totalBytes", false, "TOTAL_BYTES");
        public final static Property CurrentBytes = new Property(6, long.class, "currentBytes", false, "CURRENT_BYTES");
        public final static Property Package_name = new Property(7, String.class, "package_name", false, "PACKAGE_NAME");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        public final static Property DirPath = new Property(9, String.class, "dirPath", false, "DIR_PATH");
        public final static Property RealUrl = new Property(10, String.class, "realUrl", false, "REAL_URL");
        public final static Property GameInfo = new Property(11, String.class, "gameInfo", false, "GAME_INFO");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument constructor below.
     */
    public MyTaskDao(DaoConfig config) {
        super(config);
    }
    
    public MyTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so calling this against an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The six numeric columns are NOT NULL to match the primitive fields, and the five text
        // columns accept NULL. GAME_ID is UNIQUE, so inserting a second row with the same gameId
        // fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GAME_ID\" INTEGER NOT NULL UNIQUE ," + // 1: gameId
                "\"TASK_ID\" INTEGER NOT NULL ," + // 2: taskId
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"IS_INSTALL\" INTEGER NOT NULL ," + // 4: is_install
                "\"TOTAL_BYTES\" INTEGER NOT NULL ," + // 5: totalBytes
                "\"CURRENT_BYTES\" INTEGER NOT NULL ," + // 6: currentBytes
                "\"PACKAGE_NAME\" TEXT," + // 7: package_name
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"DIR_PATH\" TEXT," + // 9: dirPath
                "\"REAL_URL\" TEXT," + // 10: realUrl
                "\"GAME_INFO\" TEXT);"); // 11: gameInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyTask entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes those parameters NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT key is chosen by SQLite on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the column ordinal plus one: gameId has ordinal 1, so it goes to parameter
        // 2, and gameInfo (ordinal 11) goes to parameter 12.
        stmt.bindLong(2, entity.getGameId());
        stmt.bindLong(3, entity.getTaskId());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getIs_install());
        stmt.bindLong(6, entity.getTotalBytes());
        stmt.bindLong(7, entity.getCurrentBytes());
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(8, package_name);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }
 
        String dirPath = entity.getDirPath();
        if (dirPath != null) {
            stmt.bindString(10, dirPath);
        }
 
        String realUrl = entity.getRealUrl();
        if (realUrl != null) {
            stmt.bindString(11, realUrl);
        }
 
        String gameInfo = entity.getGameInfo();
        if (gameInfo != null) {
            stmt.bindString(12, gameInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyTask entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay identical or writes would differ by path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGameId());
        stmt.bindLong(3, entity.getTaskId());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getIs_install());
        stmt.bindLong(6, entity.getTotalBytes());
        stmt.bindLong(7, entity.getCurrentBytes());
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(8, package_name);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }
 
        String dirPath = entity.getDirPath();
        if (dirPath != null) {
            stmt.bindString(10, dirPath);
        }
 
        String realUrl = entity.getRealUrl();
        if (realUrl != null) {
            stmt.bindString(11, realUrl);
        }
 
        String gameInfo = entity.getGameInfo();
        if (gameInfo != null) {
            stmt.bindString(12, gameInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key sit anywhere in a wider cursor: with offset 3, the id is read
        // from column 3 and gameId from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyTask readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so SQL NULL becomes Java null, while the NOT
        // NULL numeric columns are read directly.
        MyTask entity = new MyTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // gameId
            cursor.getInt(offset + 2), // taskId
            cursor.getInt(offset + 3), // status
            cursor.getInt(offset + 4), // is_install
            cursor.getLong(offset + 5), // totalBytes
            cursor.getLong(offset + 6), // currentBytes
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // package_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dirPath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // realUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // gameInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyTask entity, int offset) {
        // Refreshes an existing instance in place, reading the same columns in the same order as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.getInt(offset + 1));
        entity.setTaskId(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setIs_install(cursor.getInt(offset + 4));
        entity.setTotalBytes(cursor.getLong(offset + 5));
        entity.setCurrentBytes(cursor.getLong(offset + 6));
        entity.setPackage_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDirPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRealUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGameInfo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyTask entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyTask entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyTask entity) {
        // Unlike getKey, this expects a non-null entity; an entity whose id is still null counts
        // as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on MyTask rows.
        return true;
    }

}
