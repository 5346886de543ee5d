package com.zalsatro.skygames.DownLoadUtils;

/**
 * Program Name: MyTaskStatus
 * Description: 这个是关于当前的task状态保存的信息
 */

public class MyTaskStatus {
    //task的准备状态
    public static int Task_Prepare = 0;
    //task的开始状态
    public static int Task_Start = 1;
    //task的正在下载状态
    public static int Task_Progress = 2;
    //task的停止状态
    public static int Task_Stop = 3;
    //task的完成状态
    public static int Task_Finish = 4;
    //task的错误状态
    public static int Task_Error = 5;
    //安装完成状态
    public static int Task_INSTALLED = 6;
    //下载中的最大任务数量
    public static String TASK_DOWNLOAD_NUM = "taskNum";
    //是否删除安装包
    public static String APK_IS_DELETE = "is_delete";
    //是否自动安装
    public static String APK_IS_AUTO = "is_auto";
}
