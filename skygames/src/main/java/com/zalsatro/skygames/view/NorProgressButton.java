/*
 * Shows a per-game action label on a progress button and runs the matching action when it is
 * tapped. A background thread started on attach sends message 32001 to the handler every 800 ms
 * until detach. Each tick, setButtonInfo re-reads the shared download task for game_id and the
 * type, openEd and remindId strings stored by setGameId. For type "1" the label follows the
 * download task's status, and a tap pauses, resumes, installs or opens the game, or fetches
 * details through getDetailsData and setData to queue a download. For type "2" a tap fetches a
 * play URL and opens it in BaseWebActivity, or opens LoginActivity first. While openEd is "0" and
 * remindId is set, both types instead show a remind toggle that calls the listener.
 */
package com.zalsatro.skygames.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.MyTask;
import com.zalsatro.skygames.DownLoadUtils.MyTaskStatus;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * game_id, mState, context and TAG are inherited from ProgressButton; every refresh and tap path
 * returns early while game_id is not positive, so nothing happens until setGameId supplies a
 * positive id.
 */
public class NorProgressButton extends ProgressButton {
    /**
     * Loop flag for the polling thread: set true on attach and in startThread, and cleared on
     * detach, which ends the loop at its next check after the current sleep.
     */
    boolean isLive;

    /**
     * Both storage permissions are checked and requested together in setData before any download
     * is queued.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed to requestPermissions; nothing in this class reads the result back, so
     * the user taps again after granting.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * These strings start empty, which the branches on openEd and remindId treat as no server
     * info; non-empty openEd and remindId values must be integer text or Integer.parseInt throws.
     */
    private String type = "";
    private String gameName = "";
    private String remindId = "";
    private String openId = "";
    private String openEd = "";

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the view,
     * normally the UI thread; the polling thread only sends message 32001, and setButtonInfo then
     * runs on the handler's thread. Other message codes are passed to super and otherwise ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 32001) {
                setButtonInfo();
            }
        }
    };

    /**
     * All three constructors defer to ProgressButton and then to init, which is empty, so polling
     * and the click listener are set up only in onAttachedToWindow.
     */
    public NorProgressButton(Context context) {
        super(context);
        init(context);
    }

    public NorProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NorProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void onAttachedToWindow() {
        // The click listener is set here rather than in the constructors, so taps are handled only
        // after the view has been attached at least once.
        isLive = true;
        startThread();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick();
            }
        });
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Only clears the flag; the thread sees it on its next loop check, so one more refresh may
        // still be posted after detach.
        isLive = false;
        super.onDetachedFromWindow();
    }

    //定时刷新按钮状态，直到从窗口移除
    private void startThread() {
        // Each call starts a new thread; with ticks 800 ms apart, a status change in the download
        // manager reaches the label within about 0.8 s.
        isLive = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLive) {
                    handler.sendEmptyMessage(32001);
                    try {
                        // An interrupt is only logged, and the loop continues while isLive is
                        // true.
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 设置信息
     *
     * @param game_id  游戏id
     * @param type     1手工游戏 2H5游戏
     * @param gameName 游戏名称
     * @param remindId 提醒id
     * @param openId   开服信息
     * @param openEd   是否开服
     */
    public void setGameId(int game_id, String type, String gameName, String remindId, String openId, String openEd) {
        // Only stores the values; the label changes on the next polling tick rather than at once.
        this.game_id = game_id;
        this.type = type;
        this.gameName = gameName;
        this.remindId = remindId;
        this.openId = openId;
        this.openEd = openEd;
    }

    public void setButtonInfo() {
        // A zero or negative id means no game has been set, so the label is left as it is.
        if (game_id <= 0) {
            return;
        }
        // Example: type "1" with openEd "0" and remindId "0" shows the remind label, and remindId
        // "7" shows the cancel label; openEd "3" or empty falls through to the download state. A
        // negative openEd sets no text. A type other than "1" or "2" also sets no text but still
        // invalidates.
        if ("1".equals(type)) {
            if (TextUtils.isEmpty(openEd)) {
                setHandGameTxt();
            } else {
                //游戏是否开服
                if (Integer.parseInt(openEd) == 0) {
                    //没有开区服，判断是否提醒，否点击就提醒
                    if (!TextUtils.isEmpty(remindId)) {
                        //注册过后，需要改变状态走提醒接口
                        if (Integer.parseInt(remindId) == 0) {
                            setCurrentText("提醒");
                        } else if (Integer.parseInt(remindId) > 0) {
                            setCurrentText("不提醒");
                        }
                    } else {
                        setHandGameTxt();
                    }
                } else if (Integer.parseInt(openEd) > 0) {
                    //开区服了
                    setHandGameTxt();
                }
            }
        } else if ("2".equals(type)) {
            //H5游戏
            if (TextUtils.isEmpty(openEd)) {
                // With no open-server info an H5 game always shows the play label, since it needs
                // no download.
                setCurrentText("开始玩");
            } else {
                //游戏是否开服
                if (Integer.parseInt(openEd) == 0) {
                    //没有开区服，判断是否提醒，否点击就提醒
                    if (!TextUtils.isEmpty(remindId)) {
                        //注册过后，需要改变状态走提醒接口
                        if (Integer.parseInt(remindId) == 0) {
                            setCurrentText("提醒");
                        } else if (Integer.parseInt(remindId) > 0) {
                            setCurrentText("不提醒");
                        }
                    } else {
                        //未开区服且无提醒，直接开始玩
                        if (Integer.parseInt(openEd) == 0) {
                            setCurrentText("开始玩");
                        }
                    }
                } else {
                    // Any non-zero openEd, including a negative value, shows the play label here,
                    // whereas type "1" sets nothing for a negative value.
                    setCurrentText("开始玩");
                }
            }
        }
        // Forces a redraw on every tick, even when the text did not change.
        invalidate();
    }

    //下载情况
    private void setHandGameTxt() {
        // Reads the shared task record keyed by game_id on every tick; a null record means no
        // download was ever queued for this game.
        MyTask taskInfo = DownloadManagerUtils.getInstance().getTaskInfo(game_id);
        if (taskInfo != null) {
            LogUtil.e(TAG, "任务的状态:" + taskInfo.getStatus() + "name:" + taskInfo.getFileName());
            // Prepare and Start both show the waiting label with state 1, and setHandGameClick
            // ignores taps in these states.
            if (taskInfo.getStatus() == MyTaskStatus.Task_Prepare) {
                setState(1);
                setCurrentText("等待");
            } else if (taskInfo.getStatus() == MyTaskStatus.Task_Start) {
                setState(1);
                setCurrentText("等待");
            } else if (taskInfo.getStatus() == MyTaskStatus.Task_Progress) {
                setState(2);
                float shows = 0;
                // Byte counts go through String to float. Example: 512 of 2048 bytes gives 512 /
                // 2048 * 100 = 25.0. A total of zero or less skips the division and leaves 0, and
                // the clamp keeps counts past the total at 100.
                float tempCurrent = Float.parseFloat(String.valueOf(taskInfo.getCurrentBytes()));
                float tempTotal = Float.parseFloat(String.valueOf(taskInfo.getTotalBytes()));
                if (taskInfo.getTotalBytes() > 0) {
                    shows = tempCurrent / tempTotal * 100;
                }
                shows = shows >= 100 ? 100 : shows;
                setProgressText("", shows);
            } else if (taskInfo.getStatus() == MyTaskStatus.Task_Stop) {
                setState(3);
                setCurrentText("继续");
            } else if (taskInfo.getStatus() == MyTaskStatus.Task_Finish) {
                //已下载
                setState(4);
                // This branch runs on every tick while the status stays Finish, so its side
                // effects are guarded by is_install: while it is 0, the finish broadcast is sent
                // and the package name is looked up and saved on each pass.
                setCurrentText("安装");
                //是否安装（是否随时都安装）
                MyTask downloadTask = DownloadManagerUtils.getInstance().getTaskInfo(game_id);
                if (downloadTask.getIs_install() == 0) {
                    //通知显示
                    Intent intent = new Intent(MApplication.hav_new_download);
                    intent.putExtra("status", MyTaskStatus.Task_Finish);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                if (downloadTask.getIs_install() == 0) {
                    //----游戏的包名
                    downloadTask.setPackage_name(DownloadManagerUtils.getInstance().getApkName(downloadTask.getGameId()));
                    DownloadManagerUtils.getInstance().upDateTaskInfo(downloadTask);
                }
                //IS_AUTO  自动安装
                int IS_AUTO = (int) SharedPreferencesUtils.getParam(MyTaskStatus.APK_IS_AUTO, 0);
                if (downloadTask.getIs_install() == 0 && IS_AUTO == 0) {
                    //安装过后，需要变化
                    downloadTask.setIs_install(1);
                    DownloadManagerUtils.getInstance().upDateTaskInfo(downloadTask);
                    DownloadManagerUtils.getInstance().install(game_id);
                }

                //判断是否已安装  包名
                //---------------------对包名进行安装检查
                if (DownloadManagerUtils.getInstance().packageNameIsInstall(context, taskInfo.getPackage_name())) {
                    //通知显示
                    Intent intent = new Intent(MApplication.hav_new_download);
                    intent.putExtra("status", MyTaskStatus.Task_INSTALLED);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    taskInfo.setStatus(MyTaskStatus.Task_INSTALLED);
                    DownloadManagerUtils.getInstance().upDateTaskInfo(taskInfo);
                    DownloadManagerUtils.getInstance().gameDownloadStatistics(game_id, 2);
                    //IS_DELETE 自动删除
                    int IS_DELETE = (int) SharedPreferencesUtils.getParam(MyTaskStatus.APK_IS_DELETE, 0);
                    if (IS_DELETE == 0) {
                        File apk = new File(taskInfo.getDirPath(), taskInfo.getFileName() + ".apk");
                        if (apk.exists()) {
                            apk.delete();
                        }
                    }
                }
            } else if (taskInfo.getStatus() == MyTaskStatus.Task_INSTALLED) {
                //已安装
                setState(5);
                setCurrentText("打开");
            } else if (taskInfo.getStatus() == MyTaskStatus.Task_Error) {
                // An errored task shows the retry label with state 0, the same state as having no
                // task.
                setState(0);
                setCurrentText("重试");
            }
        } else {
            //还没有下载
            mState = 0;
            setCurrentText("下载");
        }
    }

    /**
     * Repeats the branching of setButtonInfo so each tap runs the action behind the label
     * currently shown; the two methods must change together or label and action will disagree.
     */
    private void doClick() {
        if (game_id <= 0) {
            return;
        }
        if ("1".equals(type)) {
            if (TextUtils.isEmpty(openEd)) {
                setHandGameClick();
            } else {
                //游戏是否开服
                if (Integer.parseInt(openEd) == 0) {
                    //没有开区服，判断是否提醒，否点击就提醒
                    if (!TextUtils.isEmpty(remindId)) {
                        //注册过后，需要改变状态走提醒接口
                        if (Integer.parseInt(remindId) == 0) {
                            // Setting a reminder passes openId, while cancelling passes remindId;
                            // with no listener set, the tap does nothing.
                            if (listener != null) {
                                listener.remind(openId);
                            }
                        } else if (Integer.parseInt(remindId) > 0) {
                            if (listener != null) {
                                listener.cancelRemind(remindId);
                            }
                        }
                    } else {
                        setHandGameClick();
                    }
                } else if (Integer.parseInt(openEd) > 0) {
                    //开区服了
                    setHandGameClick();
                }
            }
        } else if ("2".equals(type)) {
            //H5游戏
            if (TextUtils.isEmpty(openEd)) {
                //开始玩
                if (!MApplication.getInstance().getUserIsLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("game_id", game_id + "");
                    getGameUrl(map, gameName);
                }
            } else {
                //游戏是否开服
                if (Integer.parseInt(openEd) == 0) {
                    //没有开区服，判断是否提醒，否点击就提醒
                    if (!TextUtils.isEmpty(remindId)) {
                        //注册过后，需要改变状态走提醒接口
                        if (Integer.parseInt(remindId) == 0) {
                            if (listener != null) {
                                listener.remind(openId);
                            }
                        } else if (Integer.parseInt(remindId) > 0) {
                            if (listener != null) {
                                listener.cancelRemind(remindId);
                            }
                        }
                    } else {
                        //未开区服且无提醒，直接开始玩
                        if (Integer.parseInt(openEd) == 0) {
                            //开始玩
                            if (!MApplication.getInstance().getUserIsLogin()) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("game_id", game_id + "");
                                getGameUrl(map, gameName);
                            }
                        }
                    }
                } else {
                    //开始玩
                    if (!MApplication.getInstance().getUserIsLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("game_id", game_id + "");
                        getGameUrl(map, gameName);
                    }
                }
            }
        }
    }

    //手动游戏下载点击
    private void setHandGameClick() {
        // Moves the download task one step according to its status, then refreshes the label at
        // once instead of waiting for the next tick.
        DownloadManagerUtils downloadManagerUtils = DownloadManagerUtils.getInstance();
        MyTask task = downloadManagerUtils.getTaskInfo(game_id);
        if (task != null) {
            //判断一下状态
            if (task.getStatus() == MyTaskStatus.Task_Prepare || task.getStatus() == MyTaskStatus.Task_Start) {
                // A task that is still preparing or starting ignores taps until it reports
                // progress.
                return;
            } else if (task.getStatus() == MyTaskStatus.Task_Progress) {
                //暂停手动游戏下载
                downloadManagerUtils.pauseDownload(game_id);
                setButtonInfo();
            } else if (task.getStatus() == MyTaskStatus.Task_Stop) {
                //开始手动游戏下载
                downloadManagerUtils.startDownload(game_id);
                setButtonInfo();
            } else if (task.getStatus() == MyTaskStatus.Task_Finish) {
                //安装
                downloadManagerUtils.install(game_id);
                setButtonInfo();
            } else if (task.getStatus() == MyTaskStatus.Task_Error) {
                //删除任务，重新下载
                downloadManagerUtils.deleteTaskToGameId(game_id);
                getDetailsData();
            } else if (task.getStatus() == MyTaskStatus.Task_INSTALLED) {
                //打开应用
                downloadManagerUtils.openApk(game_id);
                setButtonInfo();
            }
        } else {
            //点击下载
            getDetailsData();
        }
    }

    /**
     * Posts game_id to Game/getGameInfoData; only a response with code 200 and non-null data
     * reaches setData, and every other outcome ends in a toast.
     */
    private void getDetailsData() {
        Map<String, String> map = new HashMap<>();
        map.put("game_id", game_id + "");
        HttpUtils.getInstance().post(map, "Game/getGameInfoData", new AllCallback<GameDetailsBean>(GameDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(GameDetailsBean response) {
                if (response != null) {
                    if (HttpURLConnection.HTTP_OK == response.getCode()) {
                        if (response.getData() != null) {
                            setData(response.getData());
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage("下载游戏失败，请稍后重试");
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("下载游戏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(GameDetailsBean.DataBean data) {
        // A download is queued only when both game_data and its down_url are present.
        if (data != null) {
            if (data.getGame_data() == null) {
                ToastMessage("下载游戏失败，请稍后重试");
                return;
            }
            if (TextUtils.isEmpty(data.getGame_data().getDown_url())) {
                ToastMessage("下载游戏失败，请稍后重试");
                return;
            }
            //先判断读写权限
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int temp = 0;
                for (String str : PERMISSIONS_STORAGE) {
                    int permission = ActivityCompat.checkSelfPermission(context, str);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        temp++;
                    }
                }
                if (temp > 0) {
                    ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    return;
                }
            }
            // Queues the task with the game id, name, the whole game_data serialized by Gson and
            // the URL, then refreshes so the waiting label appears without waiting for a tick.
            DownloadManagerUtils.getInstance().addDownLoadTask(game_id, data.getGame_data().getName(), new Gson().toJson(data.getGame_data()), data.getGame_data().getDown_url());
            setButtonInfo();
        } else {
            ToastMessage("下载游戏失败，请稍后重试");
        }
    }

    /**
     * 开始玩
     *
     * @param map
     */
    private void getGameUrl(Map<String, String> map, String gameName) {
        // Posts game_id to Game/gameH5DoPlayed; on code 200, a non-empty data string is passed to
        // BaseWebActivity as the content extra, with the game name as fromPage.
        HttpUtils.getInstance().post(map, "Game/gameH5DoPlayed", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (HttpURLConnection.HTTP_OK == response.getCode()) {
                        if (!TextUtils.isEmpty(response.getData())) {
                            Intent intent = new Intent(context, BaseWebActivity.class);
                            intent.putExtra("content", response.getData());
                            intent.putExtra("fromPage", gameName);
                            context.startActivity(intent);
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage("打开游戏失败，请稍后重试");
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Each button reports to the listener of its own row, set again on every bind.
     */
    private RemindOpenServiceOnItemClickListener listener;

    /**
     * Replaces any earlier listener; only taps on the remind toggle, where openEd is "0" and
     * remindId is non-empty, call it.
     */
    public void remindOpenService(RemindOpenServiceOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface RemindOpenServiceOnItemClickListener {
        /**
         * Receives openId when the user asks for a reminder.
         */
        public void remind(String id);

        /**
         * Receives the current remindId when the user cancels the reminder.
         */
        public void cancelRemind(String id);
    }

    protected void ToastMessage(String str) {
        // Uses the application instance as the toast context rather than this view's context;
        // without an instance, the message is dropped.
        if (MApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(MApplication.getInstance(), str, Toast.LENGTH_SHORT).show();
    }
}
