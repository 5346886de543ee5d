package com.zalsatro.skygames.DownLoadUtils;

import java.util.List;

/**
 * Programme Name: IMyTaskDao
 * Description: 获取数据库对应的功能
 */
 interface IMyTaskDao {
    //插入单个信息
    boolean insertTaskInfo(MyTask entity);

    //更新单个信息
    void updateTaskInfo(MyTask entity);

    //根据游戏的id 获取task的信息
    MyTask queryTaskInfoByGameId(int gameId);

    //获取所有的task信息
    List<MyTask> getAllTaskList();

    //获取所有与正在下载有关的列表
    List<MyTask> getAllDownloadingTaskList();

    //获取所有已安装完成的列表
    List<MyTask> getAllCompleteTaskList();

    //根据游戏的id 删除任务缓存
    boolean deleteTaskToGameId(int gameId);

    //全部的暂停下载
    void pauseAllDownload();
}
