/*
 * Stores download task rows in the SQLite database "apk_task.db" through a greenDAO session opened
 * once in the constructor. The game id serves as the lookup key: insertTaskInfo refuses a second
 * row for the same game, and queries by game id return the first match. Status filters rely on the
 * numeric order of the MyTaskStatus values, so the downloading list and pauseAllDownload select
 * ranges of states rather than single ones.
 */
package com.zalsatro.skygames.DownLoadUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalsatro.skygames.greendao.DaoMaster;
import com.zalsatro.skygames.greendao.DaoSession;
import com.zalsatro.skygames.greendao.MyTaskDao;

import java.util.List;

/**
 * Programme Name: MyTaskDAO
 * Description: 对应的实现类
 */

public class MyTaskDAO implements IMyTaskDao {
    private final String DB_NAME = "apk_task.db";
    private DaoSession mDaoSession;

    public MyTaskDAO(Context mContext) {
        initGreenDao(mContext);
    }

    /**
     * getWritableDatabase runs inside the constructor, so creating this DAO opens or creates the
     * database file on the calling thread.
     */
    private void initGreenDao(Context context) {
        //使用SQLiteOpenHelper类来创建一个本地的SQLite数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //创建数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        //创建会话
        mDaoSession = daoMaster.newSession();
    }


    @Override
    public boolean insertTaskInfo(MyTask entity) {
        //先进行一次判断，判断是否已经存在了
        MyTask mTask = queryTaskInfoByGameId(entity.getGameId());
        // Existence is decided by game id alone, so a new URL or file name for a game that already
        // has a row is not stored.
        if (mTask == null) {
            mDaoSession.getMyTaskDao().insert(entity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateTaskInfo(MyTask entity) {
        mDaoSession.getMyTaskDao().update(entity);
    }

    @Override
    public MyTask queryTaskInfoByGameId(int gameId) {
        // Returns the first row for the game, or null when the query finds none.
        List<MyTask> mList = mDaoSession.getMyTaskDao().queryBuilder()
                .where(MyTaskDao.Properties.GameId.eq(gameId)).list();
        if (mList == null) {
            return null;
        }else {
            if (mList.size()>0){
                return mList.get(0);
            }else {
                return null;
            }
        }

    }

    @Override
    public List<MyTask> getAllTaskList() {
        return mDaoSession.getMyTaskDao().queryBuilder().list();
    }

    @Override
    public List<MyTask> getAllDownloadingTaskList() {
        // le(Task_Finish) selects statuses 0 to 4: Prepare, Start, Progress, Stop and Finish.
        // Error (5) and Installed (6) are left out.
        return mDaoSession.getMyTaskDao().queryBuilder().where(MyTaskDao.Properties.Status.le(MyTaskStatus.Task_Finish)).list();
    }

    @Override
    public List<MyTask> getAllCompleteTaskList() {
        return mDaoSession.getMyTaskDao().queryBuilder().where(MyTaskDao.Properties.Status.eq(MyTaskStatus.Task_INSTALLED)).list();
    }

    @Override
    public boolean deleteTaskToGameId(int gameId) {
        MyTask mTask = queryTaskInfoByGameId(gameId);
        if (mTask != null) {
            // Deletes only the row; files and library tasks are not touched.
            mDaoSession.getMyTaskDao().delete(mTask);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void pauseAllDownload() {
        // Statuses 0 to 2 (Prepare, Start, Progress) become Task_Stop and are written back in one
        // transaction by updateInTx.
        List<MyTask> mList = mDaoSession.getMyTaskDao().queryBuilder().where(MyTaskDao.Properties.Status.le(MyTaskStatus.Task_Progress)).list();
        if (mList != null) {
            for (MyTask item : mList) {
                item.setStatus(MyTaskStatus.Task_Stop);
            }
        }
        mDaoSession.getMyTaskDao().updateInTx(mList);
    }
}
