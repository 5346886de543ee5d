/*
 * Manages game APK downloads on top of the FileDownloader library and mirrors each download's
 * state into a local task table keyed by game id. addDownLoadTask or startDownload builds a
 * library task whose tag is the game id. The shared listener queueTarget uses that tag to find the
 * row, then writes status and byte counts back as the library reports pending, start, progress,
 * pause, completion or error. Completion and error also post a counter to the server through
 * gameDownloadStatistics. Other methods read the table to pause, delete, install or launch a
 * game's APK by id.
 */
package com.zalsatro.skygames.DownLoadUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.utils.FileSizeUtil;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Program Name: DownloadManagerUtils
 * Description: 扩展下载的工具类
 */
public class DownloadManagerUtils {

    /**
     * Single instance, built on the first getInstance call.
     */
    private static DownloadManagerUtils downloadManagerUtils = null;
    /**
     * Context stored by getInstance; it is used for the database, broadcasts, toasts, package
     * queries and starting activities.
     */
    private static Context thisContext;
    /**
     * 任务自动重试的次数
     */
    public static int AUTO_RETRY_TIME = 3;
    /**
     * 最大的任务数量
     */
    public static int MAX_TASK = 2;
    /**
     * 保存的文件夹地址
     */
    private static String sdCardFolderAddress = "DownloadApk";
    /**
     * Absolute path of the download folder, set on each constructor run; every APK path is built
     * from it as folder + "/" + name + ".apk".
     */
    public static String SAVE_FILE_FOLDER;
    /**
     * 管理任务的队列
     */
    private FileDownloadQueueSet queueSet;
    /**
     * 当前提交的任务列表
     */
    private List<BaseDownloadTask> tasks;
    /**
     * 数据库操作方式
     */
    private MyTaskDAO myTaskDAO;

    /**
     * Sets thisContext before constructing, because the constructor passes it to MyTaskDAO; a
     * constructor run before any getInstance call would see it unset.
     */
    public static DownloadManagerUtils getInstance() {
        if (downloadManagerUtils == null) {
            thisContext = MApplication.getInstance();
            downloadManagerUtils = new DownloadManagerUtils();
        }
        return downloadManagerUtils;
    }

    public DownloadManagerUtils() {
        //先判断文件夹是否存在
        File saveFileFolder = new File(Environment.getExternalStorageDirectory(), sdCardFolderAddress);
        // Creates the folder and any missing parents under the external storage root on first use.
        if (!saveFileFolder.exists()) {
            saveFileFolder.mkdirs();
        }
        SAVE_FILE_FOLDER = saveFileFolder.getPath().toString();
        //数据库操作初始化
        myTaskDAO = new MyTaskDAO(thisContext);
        queueSet = new FileDownloadQueueSet(queueTarget);
        tasks = new ArrayList<>();
        // The concurrent download limit comes from the "taskNum" preference, defaulting to 2; the
        // 10 set on the next line is replaced by MAX_TASK whenever a download is added or
        // restarted.
        MAX_TASK = (int) SharedPreferencesUtils.getParam(MyTaskStatus.TASK_DOWNLOAD_NUM, 2);
        FileDownloader.getImpl().setMaxNetworkThreadCount(10);
    }

    /**
     * @param gameID    游戏的id
     * @param name      游戏的文件名
     * @param game_info 游戏的信息
     * @param url       游戏的下载地址
     */
    public void addDownLoadTask(final int gameID, String name, String game_info, final String url) {
        LogUtil.e("Test_D", "游戏的ID:" + gameID);
        LogUtil.e("Test_D", "游戏的名字:" + name);
        LogUtil.e("Test_D", "游戏的下载地址:" + url);
        // Rejects names whose resolved path leaves the save folder; for example a name of "../x"
        // resolves beside the folder, and the method returns before any task or row exists.
        if (!isInSaveFolder(new File(SAVE_FILE_FOLDER, name + ".apk"))) {
            LogUtil.e("Test_D", "游戏的文件名无效:" + name);
            return;
        }
        // The tag carries the game id, which every listener callback casts back to int to find
        // this game's row; the library id from getId is stored now and refreshed in pending and
        // started.
        BaseDownloadTask singleTaskCreate = FileDownloader.getImpl().create(url)
                .setPath(SAVE_FILE_FOLDER + "/" + name + ".apk", false)
                .setTag(gameID);
        // A new row starts in Task_Prepare with zero bytes and an empty package name; dirPath
        // keeps a trailing slash, which later path building relies on.
        MyTask myTask = new MyTask();
        myTask.setGameId(gameID);
        myTask.setTaskId(singleTaskCreate.getId());
        myTask.setStatus(MyTaskStatus.Task_Prepare);
        myTask.setIs_install(0);
        myTask.setTotalBytes(0);
        myTask.setCurrentBytes(0);
        myTask.setPackage_name("");
        myTask.setFileName(name);
        myTask.setDirPath(SAVE_FILE_FOLDER + "/");
        myTask.setRealUrl(url);
        myTask.setGameInfo(game_info);
        //同步一下线程数量
        FileDownloader.getImpl().setMaxNetworkThreadCount(MAX_TASK);
        //保存task的信息，判断其中是否已经存在
        if (myTaskDAO.insertTaskInfo(myTask)) {
            //中间有部分下载失败的过程中，没有自动删除的，删掉重下
            File file = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
            // Deleting first means the download writes a fresh file instead of meeting an existing
            // one at the target path.
            if (file.exists()) {
                file.delete();
            }
            // The shared list is cleared so downloadTogether starts only this task, not ones
            // submitted earlier; with 300 the library reports progress up to 300 times per task,
            // and failed tasks retry AUTO_RETRY_TIME (3) times.
            tasks.clear();
            tasks.add(singleTaskCreate);
            queueSet.setCallbackProgressTimes(300);
            queueSet.setAutoRetryTimes(AUTO_RETRY_TIME);
            queueSet.downloadTogether(tasks);
            queueSet.start();
        } else {
            // insertTaskInfo returns false when a row for this game id already exists; then
            // nothing is downloaded and that row is left as it was.
            LogUtil.e("NewTest", "保存成功————————-" + myTask.getFileName());
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test; the appended separator keeps a sibling such as "DownloadApk2" from matching
     * "DownloadApk". An IOException while resolving counts as outside.
     */
    private static boolean isInSaveFolder(File file) {
        try {
            String base = new File(SAVE_FILE_FOLDER).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One listener shared by every task started through queueSet; each callback looks up the row
     * by the int game id in the task's tag and, when found, writes the new state back with
     * updateTaskInfo. A missing row, for example after deleteTaskToGameId, is only logged.
     */
    final FileDownloadLargeFileListener queueTarget = new FileDownloadLargeFileListener() {

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogUtil.e("NewTest", "pending:" + task.getId());
            LogUtil.e("NewTest", "保存的游戏的id:" + (int) task.getTag());
            // Stores the library's task id again, since pauseDownload and delDownload address the
            // library by this stored id.
            MyTask myTask = myTaskDAO.queryTaskInfoByGameId((int) task.getTag());
            if (myTask != null) {
                myTask.setTaskId(task.getId());
                myTask.setStatus(MyTaskStatus.Task_Prepare);
                myTask.setCurrentBytes(soFarBytes);
                myTask.setTotalBytes(totalBytes);
                myTaskDAO.updateTaskInfo(myTask);
            } else {
                LogUtil.e("NewTest", "更新时没有被缓存进去");
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogUtil.e("NewTest", "progress:" + task.getId());
            MyTask myTask = myTaskDAO.queryTaskInfoByGameId((int) task.getTag());
            if (myTask != null) {
                // Each progress callback costs one query and one update on the table, up to the
                // 300 callbacks set on the queue.
                myTask.setStatus(MyTaskStatus.Task_Progress);
                myTask.setCurrentBytes(soFarBytes);
                myTask.setTotalBytes(totalBytes);
                myTaskDAO.updateTaskInfo(myTask);
            } else {
                LogUtil.e("NewTest", "更新时没有被缓存进去");
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogUtil.e("NewTest", "paused:" + task.getId());
            // Only the status changes; the byte counts stay those of the last progress callback.
            MyTask myTask = myTaskDAO.queryTaskInfoByGameId((int) task.getTag());
            if (myTask != null) {
                myTask.setStatus(MyTaskStatus.Task_Stop);
                myTaskDAO.updateTaskInfo(myTask);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.e("NewTest", "completed:" + task.getId());
            MyTask myTask = myTaskDAO.queryTaskInfoByGameId((int) task.getTag());
            if (myTask != null) {
                myTask.setStatus(MyTaskStatus.Task_Finish);
                myTaskDAO.updateTaskInfo(myTask);
                // 0 selects "gameDownloadCount" in gameDownloadStatistics.
                gameDownloadStatistics(myTask.getGameId(), 0);
            } else {
                LogUtil.e("NewTest", "error更新时没有被缓存进去");
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtil.e("NewTest", "error:" + task);
            MyTask myTask = myTaskDAO.queryTaskInfoByGameId((int) task.getTag());
            if (myTask != null) {
                myTask.setStatus(MyTaskStatus.Task_Error);
                myTaskDAO.updateTaskInfo(myTask);
                // 1 selects "gameDownFailCount".
                gameDownloadStatistics(myTask.getGameId(), 1);
            } else {
                LogUtil.e("NewTest", "error更新时没有被缓存进去");
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // Only logs; the row keeps whatever state it had.
            LogUtil.e("NewTest", "warn:" + task);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            LogUtil.e("NewTest", "started:" + task.getId());
            // Refreshes the stored library id and marks the row Task_Start.
            MyTask myTask = myTaskDAO.queryTaskInfoByGameId((int) task.getTag());
            if (myTask != null) {
                myTask.setTaskId(task.getId());
                myTask.setStatus(MyTaskStatus.Task_Start);
                myTaskDAO.updateTaskInfo(myTask);
            }
        }
    };


    /*
     * 获取所有的任务列表
     */
    public List<MyTask> getAllTask() {
        return myTaskDAO.getAllTaskList();
    }

    /*
     * 获取所有的正在下载的列表
     */
    public List<MyTask> getAllDownLoadingTask() {
        // Returns rows with status 0 through 4, as filtered by MyTaskDAO.
        return myTaskDAO.getAllDownloadingTaskList();
    }

    /*
     * 获取所有已安装完成的列表
     */
    public List<MyTask> getAllCompleteTaskList() {
        return myTaskDAO.getAllCompleteTaskList();
    }

    /*
     * 根据游戏的ID删除游戏的下载和缓存
     */
    public boolean deleteTaskToGameId(int gameId){
        // Broadcasts status -2 on the hav_new_download action before removing the row, so
        // receivers hear it even when no row exists. Only the table row goes; the file and the
        // library task remain. The result is true only when a row was found.
        Intent intent = new Intent(MApplication.hav_new_download);
        //通知管理页面刷新
        intent.putExtra("status", -2);
        LocalBroadcastManager.getInstance(thisContext).sendBroadcast(intent);
        return myTaskDAO.deleteTaskToGameId(gameId);
    }

    /*
     * 根据游戏的ID返回相应的task
     */
    public MyTask getTaskInfo(int gameId) {
        return myTaskDAO.queryTaskInfoByGameId(gameId);
    }

    /*
     * 更新task的信息
     */
    public void upDateTaskInfo(MyTask myTask) {
        myTaskDAO.updateTaskInfo(myTask);
    }

    /*
     * 根据游戏的id 暂停下载
     */
    public void pauseDownload(int gameId) {
        // Requires a row for gameId; with none, myTask is null here. The paused callback then
        // records Task_Stop.
        MyTask myTask = myTaskDAO.queryTaskInfoByGameId(gameId);
        LogUtil.e("NewTest", "暂停的任务:" + myTask.getTaskId());
        FileDownloader.getImpl().pause(myTask.getTaskId());
    }

    /*
     * 删除已经下载的文件
     */
    public void delDownload(int gameId) {
        MyTask myTask = getTaskInfo(gameId);
        if (myTask != null) {
            try {
                //下载中删除可能出异常
                File file = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk.temp");
                if (file.exists()) {
                    file.delete();
                }
                File file1 = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
                if (file1.exists()) {
                    file1.delete();
                }
            } catch (Exception e) {
            }
            //删除下载队列的任务
            FileDownloader.getImpl().pause(myTask.getTaskId());
            // dirPath already ends in "/", so this path names the same file as above; the table
            // row itself stays.
            FileDownloader.getImpl().clear(myTask.getTaskId(), myTask.getDirPath() + myTask.getFileName() + ".apk");
        }
    }

    /*
     * 全部的暂停下载
     */
    public void pauseAllDownload() {
        // Rows in Prepare, Start or Progress are set to Task_Stop in the table before the library
        // pauses; rows in other states keep theirs.
        myTaskDAO.pauseAllDownload();
        FileDownloader.getImpl().pauseAll();
    }

    /*
     * 根据游戏的id 继续下载
     */
    public void startDownload(int gameId) {
        //同步一下线程数量
        FileDownloader.getImpl().setMaxNetworkThreadCount(MAX_TASK);
        // Restarts from the stored realUrl and fileName, always writing into the current
        // SAVE_FILE_FOLDER. The row is not inserted again, so the listener updates the existing
        // one through the game id tag. A fresh local list leaves the shared tasks list untouched.
        // With no row, nothing happens.
        MyTask myTask = getTaskInfo(gameId);
        if (myTask != null) {
            File file1 = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
            // Removes a finished APK so the new download replaces it.
            if (file1.exists()) {
                file1.delete();
            }
            List<BaseDownloadTask> tempTask = new ArrayList<>();
            BaseDownloadTask singleTaskCreate = FileDownloader.getImpl().create(myTask.getRealUrl())
                    .setPath(SAVE_FILE_FOLDER + "/" + myTask.getFileName() + ".apk", false)
                    .setTag(gameId);
            tempTask.add(singleTaskCreate);
            queueSet.setCallbackProgressTimes(300);
            queueSet.setAutoRetryTimes(AUTO_RETRY_TIME);
            queueSet.downloadTogether(tempTask);
            queueSet.start();
        }
    }

    /*
     * 根据游戏的id 安装游戏
     */
    public void install(int gameId) {
        // Also requires a row for gameId.
        MyTask myTask = myTaskDAO.queryTaskInfoByGameId(gameId);
        File mFile = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
        LogUtil.e("Test", "安装文件的地址:" + mFile.getAbsolutePath());
        // A size of 0 MB or less is treated as a lost file: the user is told, and a fresh download
        // starts instead of an install.
        if (FileSizeUtil.getFileOrFilesSize(mFile.getAbsolutePath(), FileSizeUtil.SIZETYPE_MB) <= 0) {
            Toast.makeText(thisContext, "安装文件已丢失，正在重新下载", Toast.LENGTH_SHORT).show();
            startDownload(gameId);
        } else {
            LogUtil.e("Test", "文件大小==" + FileSizeUtil.getFileOrFilesSize(mFile.getAbsolutePath(), FileSizeUtil.SIZETYPE_MB));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity run from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //兼容7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(thisContext, "com.cy.youcksy.gysy.file.provider", mFile);
                //Granting Temporary Permissions to a URI
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
            }
            thisContext.startActivity(intent);
        }

    }

    /*
     * 根据游戏的id 获取apk的包名
     */
    public String getApkName(int gameId) {
        // Returns "" when no row exists and null when the APK cannot be parsed.
        MyTask myTask = myTaskDAO.queryTaskInfoByGameId(gameId);
        if (myTask != null) {
            File mFile = new File(myTask.getDirPath() + "/" + myTask.getFileName() + ".apk");
            return getPackageName(mFile.getAbsolutePath());
        }
        return "";
    }

    /**
     * 获取APK文件中的包名
     *
     * @param apkPath APK文件地址
     * @return 返回APK文件中包名
     */
    public String getPackageName(String apkPath) {
        // getPackageArchiveInfo reads an APK that is not installed and returns null when it cannot
        // parse it. Pointing sourceDir and publicSourceDir at the archive is what loading its
        // resources would need; only packageName is read here.
        PackageInfo info = thisContext.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                return appInfo.packageName;
            } catch (OutOfMemoryError e) {
                LogUtil.e("ApkIconLoader", e.toString());
                return null;
            }
        }
        return null;
    }

    /*
     * 根据游戏的id 直接开启应用
     */
    public void openApk(int gameId) {
        // Launches by the package name stored in the row. When packageNameIsInstall finds no
        // match, the row is removed through deleteTaskToGameId, which also broadcasts, and the
        // user is asked to download again.
        MyTask myTask = myTaskDAO.queryTaskInfoByGameId(gameId);
        LogUtil.e("Test", "包名==" + myTask.getPackage_name());
        if (!packageNameIsInstall(thisContext, myTask.getPackage_name())) {
            deleteTaskToGameId(gameId);
            Toast.makeText(thisContext, "应用不存在，请重新下载", Toast.LENGTH_SHORT).show();
        } else {
            Intent in = thisContext.getPackageManager().getLaunchIntentForPackage(myTask.getPackage_name());
            thisContext.startActivity(in);
        }
    }

    /**
     * 判断某个包名是不是已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 已安装返回true
     */
    public boolean packageNameIsInstall(Context context, String packageName) {
        // 通过包管理器，查询所有已安装app的包名
        PackageManager pManager = context.getPackageManager();
        // 获取正常启动app的意图
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Looks only at packages that have a launcher activity, so an installed app without one
        // counts as not installed; an empty or unmatched name gives false.
        List<ResolveInfo> resolveInfo = pManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfo.size(); i++) {
            // 判断包名是否相同
            if (resolveInfo.get(i).activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /*
    游戏操作的统计
     */
    public void gameDownloadStatistics(int game_id, int operateType) {
        // operateType indexes this array: 0 download, 1 failure, 2 install; any other value throws
        // ArrayIndexOutOfBoundsException. The endpoint is "Game/" followed by the chosen name.
        String[] operate = {"gameDownloadCount", "gameDownFailCount", "gameInstallCount"};
        String operateName = operate[operateType];
        //游戏下载次数gameDownloadCount
        //游戏下载失败次数gameDownFailCount
        //游戏安装次数gameInstallCount
        Map<String, String> map = new HashMap<>();
        map.put("game_id", game_id + "");
        map.put("channel", "youcsky");
        // Both callbacks are empty, so the outcome of the post is not used.
        HttpUtils.getInstance().post(map, "Game/" + operateName, new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseBean bean) {

            }
        });
    }
}
