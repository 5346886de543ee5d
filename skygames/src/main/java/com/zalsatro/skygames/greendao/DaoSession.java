/*
 * Builds a greenDAO session holding one DAO for MyTask rows: the constructor clones the MyTaskDao
 * config, gives the clone its own identity scope, creates the DAO over it and registers it under
 * the MyTask class, and clear empties that scope.
 */
package com.zalsatro.skygames.greendao;

import com.zalsatro.skygames.DownLoadUtils.MyTask;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myTaskDaoConfig;

    private final MyTaskDao myTaskDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; a map without a MyTaskDao entry throws a NullPointerException here.
        myTaskDaoConfig = daoConfigMap.get(MyTaskDao.class).clone();
        myTaskDaoConfig.initIdentityScope(type);

        myTaskDao = new MyTaskDao(myTaskDaoConfig, this);

        registerDao(MyTask.class, myTaskDao);
    }
    
    public void clear() {
        myTaskDaoConfig.clearIdentityScope();
    }

    public MyTaskDao getMyTaskDao() {
        return myTaskDao;
    }

}
