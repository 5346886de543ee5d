/*
 * Tracks game APK downloads from queueing through install and launch, keeping one database record
 * per game id as the shared state. Downloads are queued with FileDownloader, tagged with the game
 * id, and each listener callback looks the record up by that tag and writes the new status: 0
 * pending, 1 started, 2 progress, 3 paused, 4 completed, 5 failed. A completed download posts a
 * message that reads the APK's package name and may open the installer. A background loop posts a
 * poll every 800 ms that marks records status 6 once their package has a launcher activity, and
 * then calls the registered refresh listeners.
 */
package com.ixvozo.aiwanzhu.box.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.GameDataBean;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.FileSizeUtil;
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TaskManager {

    private static final String TAG = TaskManager.class.getSimpleName();
    private static final String SDCARD_FOLDER_ADDR = "DownloadApk";  //下载文件夹名称
    private static TaskManager instance;
    /**
     * Set true when the poll thread starts and checked on each loop pass; nothing in this class
     * sets it back to false.
     */
    private boolean threadLive;
    private Context context;
    private TaskDao taskDao; //本地操作数据库的对象
    private FileDownloadQueueSet queueSet;  //文件下载队列
    /**
     * Reused by addDownLoadTask, which clears it before each add, so it only ever holds the one
     * task being queued.
     */
    private List<BaseDownloadTask> tasks; //下载任务集合
    /**
     * Used both as the FileDownloader network thread count and as the limit logged on each add.
     */
    private int maxTask = 2; //默认同时下载2个，其他的等待状态
    private int autoRetryTime = 5; //默认失败后自动重试5次
    /**
     * Listeners are matched on getGameID(): a real game id gets "refresh" calls for that game, -1
     * gets "refresh" on every poll, and -2 gets "status" calls with a status code.
     */
    private List<ITaskRefresh> buttons;
    /**
     * Stored without a trailing slash, so every path built from it adds "/" before the file name.
     */
    private String saveDirPath;

    /**
     * Creates the DownloadApk folder under external storage if needed, then builds the queue with
     * queueTarget as its listener and starts the poll loop, so one instance leads to one running
     * poll thread.
     */
    public TaskManager() {
        File file = new File(Environment.getExternalStorageDirectory(), SDCARD_FOLDER_ADDR);
        if (!file.exists()) {
            //创建目录
            file.mkdirs();
        }
        saveDirPath = file.getPath();
        context = MApplication.getInstance();
        taskDao = new TaskDao(context);
        queueSet = new FileDownloadQueueSet(queueTarget);
        tasks = new ArrayList<BaseDownloadTask>();
        buttons = new ArrayList<>();
        FileDownloader.getImpl().setMaxNetworkThreadCount(maxTask);
        startThread();
    }

    /**
     * Builds the instance lazily on the first call; each later call returns that same object.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    private void startThread() {
        threadLive = true;
        // The worker thread only posts message 32001 and sleeps; all record and listener work runs
        // in the handler's thread.
        new Thread(() -> {
            while (threadLive) {
                handler.sendEmptyMessage(32001);
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the TaskManager and handles both poll (32001) and completion (32002) messages
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 32001) {
                int num = 0;
                // Reads every record from the database again on each 800 ms tick.
                for (MyTask myTask : getAllTask()) {
                    // Status 6 is skipped so an installed game is counted and reported to the
                    // statistics service only once.
                    if (myTask.getStatus() != 6) {
                        if (packageNameIsInstall(context, myTask.getPackageName())) {
                            num = num + 1;
                            myTask.setStatus(6);
                            upDateTaskInfo(myTask);
                            // Type 2 reports a successful install.
                            gameDownloadStatistics(myTask.getGameId(), 2);

                            // With the default value 0 the downloaded APK is deleted once its
                            // package is found installed.
                            int isDel = (Integer) SharedPreferencesUtil.getParam("is_delete", 0);
                            if (isDel == 0) {  //安装完后删除
                                File oldFile = new File(myTask.getDirPath(), myTask.getFileName() + ".apk");
                                if (oldFile.exists()) {
                                    oldFile.delete();
                                }
                            }
                        }
                    }
                    // Any listener bound to this task's game id is refreshed on every tick,
                    // whether or not the status changed.
                    for (ITaskRefresh button : buttons) {
                        if (button.getGameID() == myTask.getGameId()) {
                            button.onRefresh("refresh", 1);
                        }
                    }
                }
                for (ITaskRefresh button : buttons) {
                    // The -2 listener hears status 6 only on ticks that found at least one new
                    // install; for example, two new installs in one tick still give a single call.
                    if (button.getGameID() == -2 && num > 0) {
                        button.onRefresh("status", 6);
                    } else if (button.getGameID() == -1) {
                        button.onRefresh("refresh", 1);
                    }
                }
            } else if (msg.what == 32002) {
                // Sent after each completion, so the -2 listener hears status 4 before the record
                // is looked at.
                for (ITaskRefresh button : buttons) {
                    if (button.getGameID() == -2) {
                        button.onRefresh("status", 4);
                    }
                }
                // The message object is the game id boxed by the completed callback.
                int tag = (int) msg.obj;
                MyTask task = taskDao.queryTaskInfoByGameId(tag);
                // isInstall 0 marks a record whose completion has not been handled yet.
                if (task != null && task.getIsInstall() == 0) {
                    int isAuto = (Integer) SharedPreferencesUtil.getParam("is_auto", 0);
                    // With is_auto at its default 0 the record gets isInstall 1 and the installer
                    // opens; any other value leaves isInstall at 0.
                    task.setIsInstall(isAuto == 0 ? 1 : 0);
                    // The package name is read from the downloaded APK here so the poll can later
                    // match it against installed launcher apps.
                    task.setPackageName(getApkName(task.getGameId()));
                    upDateTaskInfo(task);
                    if (isAuto == 0) {
                        install(tag);
                    }
                }
            }
        }
    };

    /**
     * Every callback turns the task tag back into a game id; a task with no matching record is
     * ignored.
     */
    private final FileDownloadLargeFileListener queueTarget = new FileDownloadLargeFileListener() {
        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogUtil.e(TAG, "pending:" + task.getId());
            LogUtil.e(TAG, "保存的游戏的id:" + task.getTag());
            MyTask myTask = taskDao.queryTaskInfoByGameId((Integer) task.getTag());
            if (myTask != null) {
                // The FileDownloader task id is stored so pauseDownload and delDownload can reach
                // the running task later.
                myTask.setTaskId(task.getId());
                myTask.setStatus(0);
                myTask.setCurrentBytes(soFarBytes);
                myTask.setTotalBytes(totalBytes);
                taskDao.updateTaskInfo(myTask);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            MyTask myTask = taskDao.queryTaskInfoByGameId((Integer) task.getTag());
            if (myTask != null) {
                myTask.setStatus(2);
                myTask.setCurrentBytes(soFarBytes);
                myTask.setTotalBytes(totalBytes);
                taskDao.updateTaskInfo(myTask);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.e(TAG, "completed:" + task.getId());
            MyTask myTask = taskDao.queryTaskInfoByGameId((Integer) task.getTag());
            if (myTask != null) {
                myTask.setStatus(4);
                taskDao.updateTaskInfo(myTask);
                // Type 0 reports a finished download.
                gameDownloadStatistics(myTask.getGameId(), 0);
                // Install handling is passed to the handler as message 32002 and not done inside
                // the callback.
                handler.sendMessage(handler.obtainMessage(32002, myTask.getGameId()));
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogUtil.e(TAG, "paused:" + task.getId());
            MyTask myTask = taskDao.queryTaskInfoByGameId((Integer) task.getTag());
            if (myTask != null) {
                myTask.setStatus(3);
                taskDao.updateTaskInfo(myTask);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtil.e(TAG, "error:" + task.toString());
            MyTask myTask = taskDao.queryTaskInfoByGameId((Integer) task.getTag());
            //如果该任务在数据库中存在证明是同一个任务
            if (myTask != null) {
                // isBaseUrl 2 marks the last URL to try, so the task is marked status 5 and
                // reported as a failure.
                if (myTask.getIsBaseUrl() == 2) {
                    myTask.setStatus(5);
                    taskDao.updateTaskInfo(myTask);
                    gameDownloadStatistics(myTask.getGameId(), 1);
                } else {
                    // Fallback chain: a value other than 1 or 2 retries with down_url2 as
                    // isBaseUrl 1, and 1 retries with base_url as isBaseUrl 2; for example, 0 then
                    // 1 then 2 then status 5 if all three fail.
                    if (myTask.getIsBaseUrl() == 1) {
                        int gameId = myTask.getGameId();
                        String gameName = myTask.getFileName();
                        String gameInfo = myTask.getGameInfo();
                        // The URLs to retry come from the game JSON saved in the record when it
                        // was added.
                        GameDataBean gameDataBean = new Gson().fromJson(gameInfo, GameDataBean.class);
                        // delDownload finds the files through the record, so it must run before
                        // deleteTaskByGameId removes that record.
                        delDownload(gameId);
                        deleteTaskByGameId(gameId);
                        addDownLoadTask(gameId, gameName, gameInfo, gameDataBean.getBase_url(), 2);
                    } else {
                        int gameId2 = myTask.getGameId();
                        String gameName2 = myTask.getFileName();
                        String gameInfo2 = myTask.getGameInfo();
                        GameDataBean gameDataBean2 = new Gson().fromJson(gameInfo2, GameDataBean.class);
                        delDownload(gameId2);
                        deleteTaskByGameId(gameId2);
                        addDownLoadTask(gameId2, gameName2, gameInfo2, gameDataBean2.getDown_url2(), 1);
                    }
                }
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            LogUtil.e(TAG, "started:" + task.getId());
            MyTask myTask = taskDao.queryTaskInfoByGameId((Integer) task.getTag());
            if (myTask != null) {
                myTask.setTaskId(task.getId());
                myTask.setStatus(1);
                taskDao.updateTaskInfo(myTask);
            }
        }
    };

    //添加下载任务
    public void addDownLoadTask(int tag, String fileName, String gameInfo, String url, int isBaseUrl) {
        LogUtil.e(TAG, "maxTask=" + maxTask);
        LogUtil.e(TAG, "游戏的ID:" + tag);
        LogUtil.e(TAG, "游戏的名字:" + fileName);
        LogUtil.e(TAG, "游戏的下载地址:" + url);
        // setPath with false treats the path as a file, so the APK is saved as
        // <saveDirPath>/<fileName>.apk.
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(saveDirPath + "/" + fileName + ".apk", false)
                .setTag(tag);
        MyTask myTask = new MyTask();
        myTask.setGameId(tag);
        // Stores the id FileDownloader gives at creation; the pending and started callbacks write
        // it again.
        myTask.setTaskId(baseDownloadTask.getId());
        myTask.setStatus(0);
        myTask.setIsInstall(0);
        myTask.setTotalBytes(0);
        myTask.setCurrentBytes(0);
        myTask.setPackageName("");
        myTask.setFileName(fileName);
        // The stored directory ends with "/", so paths built from it as dirPath + "/" + name get a
        // double slash, which the file system accepts.
        myTask.setDirPath(saveDirPath + "/");
        myTask.setRealUrl(url);
        myTask.setIsBaseUrl(isBaseUrl);
        myTask.setGameInfo(gameInfo);
        //设置最大同时下载数量
        FileDownloader.getImpl().setMaxNetworkThreadCount(maxTask);
        // The download starts only once the record is saved; if the insert fails nothing is queued
        // and only a log line is written.
        boolean saveSuccess = taskDao.insertTaskInfo(myTask);
        if (saveSuccess) {
            //判断是否存在文件，如果存在就删除
            File oldFile = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
            if (oldFile.exists()) {
                oldFile.delete();
            }
            tasks.clear();
            tasks.add(baseDownloadTask);
            // Limits progress callbacks to at most 300 per task, which bounds the database writes
            // in progress().
            queueSet.setCallbackProgressTimes(300);
            queueSet.setAutoRetryTimes(autoRetryTime);
            queueSet.downloadTogether(tasks);
            queueSet.start();
        } else {
            LogUtil.e(TAG, "保存成功：" + myTask.getFileName());
        }
    }

    /**
     * 获取所有的下载任务(包括下载中  待安装 已安装 正在安装)
     *
     * @return
     */
    public List<MyTask> getAllTask() {
        return taskDao.getAllTaskList();
    }

    /**
     * 获取所有正在下载中的任务
     *
     * @return
     */
    public List<MyTask> getAllDownLoadingTask() {
        return taskDao.getAllDownloadingTaskList();
    }

    /**
     * 获取所有正在下载结束，待安装的任务
     *
     * @return
     */
    public List<MyTask> getAllCompleteTaskList() {
        return taskDao.getAllCompleteTaskList();
    }

    /**
     * 根据游戏id删除任务
     *
     * @param taskId
     * @return
     */
    public boolean deleteTaskByGameId(int taskId) {
        // Listeners are notified even when the database delete reports failure.
        boolean success = taskDao.deleteTaskToGameId(taskId);
        // The -2 listener gets status -2 for any deletion, and the listener for this game id is
        // refreshed.
        for (ITaskRefresh button : buttons) {
            if (button.getGameID() == -2) {
                button.onRefresh("status", -2);
            } else if (button.getGameID() == taskId) {
                button.onRefresh("refresh", 1);
            }
        }
        return success;
    }

    /**
     * 根据游戏Id获取任务
     *
     * @param taskId
     * @return
     */
    public MyTask getTaskInfo(int taskId) {
        return taskDao.queryTaskInfoByGameId(taskId);
    }

    /**
     * 更新任务
     *
     * @param myTask
     */
    public void upDateTaskInfo(MyTask myTask) {
        taskDao.updateTaskInfo(myTask);
    }

    /**
     * 根据游戏id 来暂停下载任务
     *
     * @param taskId
     */
    public void pauseDownload(int taskId) {
        // The record must exist here; the game id is looked up with no null check.
        MyTask myTask = taskDao.queryTaskInfoByGameId(taskId);
        FileDownloader.getImpl().pause(myTask.getTaskId());
    }

    /**
     * 删除下载的任务文件
     */
    public void delDownload(int taskId) {
        MyTask myTask = getTaskInfo(taskId);
        if (myTask != null) {
            try {
                // Both the partial ".apk.temp" file and the finished ".apk" file are removed, and
                // any delete error is caught and printed.
                File oldTempFile = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk.temp");
                if (oldTempFile.exists()) {
                    oldTempFile.delete();
                }
                File oldFile = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileDownloader.getImpl().pause(myTask.getTaskId());
            // dirPath already ends with "/", so this path matches the one the task was saved to.
            FileDownloader.getImpl().clear(myTask.getTaskId(), myTask.getDirPath() + myTask.getFileName() + ".apk");
        }
    }

    /**
     * 暂停所有正在下载的任务
     */
    public void pauseAllDownload() {
        // Pause status is written to the database before the downloads are stopped.
        taskDao.pauseAllDownload();
        FileDownloader.getImpl().pauseAll();
    }


    /**
     * 根据游戏ID开始下载任务
     *
     * @param taskId
     */
    public void startDownload(int taskId) {
        // The saved URL from the record is used, so a restart keeps whichever fallback URL was
        // last queued.
        FileDownloader.getImpl().setMaxNetworkThreadCount(maxTask);
        MyTask myTask = getTaskInfo(taskId);
        if (myTask != null) {
            File oldFile = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
            if (oldFile.exists()) {
                oldFile.delete();
            }
            List<BaseDownloadTask> baseDownloadTasks = new ArrayList<>();
            // A new task is created with the same path and game id tag, so the callbacks update
            // the existing record.
            BaseDownloadTask task = FileDownloader.getImpl().create(myTask.getRealUrl())
                    .setPath(saveDirPath + "/" + myTask.getFileName() + ".apk", false)
                    .setTag(taskId);
            baseDownloadTasks.add(task);
            queueSet.setCallbackProgressTimes(300);
            queueSet.setAutoRetryTimes(autoRetryTime);
            queueSet.downloadTogether(baseDownloadTasks);
            queueSet.start();
        }
    }


    /***
     * 安装apk
     *
     * @param taskId
     */
    public void install(int taskId) {
        MyTask task = taskDao.queryTaskInfoByGameId(taskId);
        File file = new File(task.getDirPath() + "/" + task.getFileName() + ".apk");
        LogUtil.e(TAG, "安装文件的地址:" + file.getAbsolutePath());
        // When the size helper reports zero or less, the file is treated as lost and the download
        // restarts instead of opening the installer.
        if (FileSizeUtil.getFileOrFilesSize(file.getAbsolutePath(), 3) <= 0) {
            Toast.makeText(context, "安装文件已丢失，正在重新下载", Toast.LENGTH_SHORT).show();
            startDownload(taskId);
            return;
        }
        LogUtil.e(TAG, "文件大小：" + FileSizeUtil.getFileOrFilesSize(file.getAbsolutePath(), 3));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.cy.youcksy.gysy.file.provider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /***
     * 获取下载文件的保存路径
     */
    public String getSaveDirPath() {
        return saveDirPath;
    }

    /**
     * 获取APK的包名
     *
     * @param tag
     * @return
     */
    public String getApkName(int tag) {
        // Returns "" when no record exists for the id, and null when a record exists but the APK
        // cannot be parsed.
        MyTask task = taskDao.queryTaskInfoByGameId(tag);
        if (task != null) {
            File file = new File(task.getDirPath() + "/" + task.getFileName() + ".apk");
            return getPackageName(file.getAbsolutePath());
        } else {
            return "";
        }
    }

    /***
     * 通过文件路径获取他的apk的包名
     * @param absolutePath  完整的文件路径
     * @return
     */
    public String getPackageName(String absolutePath) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo reads the package name straight from the APK file without
        // installing it; it returns null for a missing or unreadable file.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(absolutePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = absolutePath;
            appInfo.publicSourceDir = absolutePath;
            try {
                return appInfo.packageName;  //得到安装包名称
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 打开APP,根据游戏的包名来打开应用
     *
     * @param tag
     */
    public void openApk(int tag) {
        MyTask task = taskDao.queryTaskInfoByGameId(tag);
        // If the stored package has no launcher activity, the record is dropped and the user is
        // asked to download again.
        if (!packageNameIsInstall(context, task.getPackageName())) {
            deleteTaskByGameId(tag);
            Toast.makeText(context, "应用不存在，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(task.getPackageName());
        context.startActivity(intent);
    }

    /**
     * 根据包名查询应用是否存在
     *
     * @param context
     * @param pkgName
     * @return
     */
    public boolean packageNameIsInstall(Context context, String pkgName) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only apps with a launcher activity are listed, so an installed package without one reads
        // as not installed; a null name never matches.
        List<ResolveInfo> apps = pm.queryIntentActivities(launcherIntent, 0);
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri = apps.get(i);
            if (ri.activityInfo.packageName.equals(pkgName)) {
                return true;
            }
        }
        return result;
    }

    /***
     * 统计
     *
     * @param gameId
     * @param type   0：下载量统计   1.下载失败 2.安装成功
     */
    public void gameDownloadStatistics(int gameId, int type) {
        String[] tag = {"gameDownloadCount", "gameDownFailCount", "gameInstallCount"};
        // type indexes the endpoint names: 0 gives Game/gameDownloadCount, 1
        // Game/gameDownFailCount, 2 Game/gameInstallCount; any other value throws
        // ArrayIndexOutOfBoundsException.
        String typeInterface = tag[type];
        Map<String, String> map = new HashMap<>();
        map.put("appid", gameId + "");
        map.put("coopid", MApplication.getInstance().getCoopID());
        // The result is ignored, since both callbacks are empty.
        HttpUtils.getInstance().post(map, "Game/" + typeInterface,
                new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                    }
                });
    }

    /**
     * Listeners stay registered until removeRefreshBtn is called with the same object.
     */
    public void addRefreshBtn(ITaskRefresh btn) {
        buttons.add(btn);
    }

    public void removeRefreshBtn(ITaskRefresh btn) {
        buttons.remove(btn);
    }
}
