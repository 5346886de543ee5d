/*
 * A list-item button that shows and drives one game's state. For Android games it mirrors the
 * download task held by TaskManager and issues pause, resume, install, retry or open calls on
 * click. For H5 games it asks the server for play content and opens it in H5WebActivity, sending
 * logged-out users to LoginActivity first. When a server is not yet open, the label and click
 * switch to remind or cancel-remind, handled by a listener shared across all instances. A
 * setGameInfo overload must run first, since both label updates and clicks return early while
 * gameID is zero or less; while attached, TaskManager can refresh the label through onRefresh.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.ixvozo.aiwanzhu.box.activities.game.H5WebActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameDataBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.download.ITaskRefresh;
import com.ixvozo.aiwanzhu.box.download.MyTask;
import com.ixvozo.aiwanzhu.box.download.TaskManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 说明：游戏列表下载按钮
 */

public class NorProgressButton extends ProgressButton implements ITaskRefresh {

    private final static int GAME_TYPE_ANDROID = 1; // 安卓游戏
    private final static int GAME_TYPE_H5 = 2; // H5游戏
    /**
     * remindId and openEd are parsed with Integer.parseInt wherever they are non-empty, so a
     * non-empty value that is not an integer throws NumberFormatException; an empty value skips
     * the open-server flow entirely.
     */
    private String remindId = "";   // 是否提醒 0不提醒 大于0提醒 用于提醒开服
    private String openId = "";   // 开服ID 用于提醒开服
    private String openEd = "";   // 是否开服 0未开服 大于0已开服 用于提醒开服

    /**
     * Both setGameInfo overloads fill this one shape; its type picks the Android or H5 branch, and
     * it is serialized to JSON when a download is queued.
     */
    private CollectionInfoBean gameData; // 下载游戏信息

    public NorProgressButton(Context context) {
        this(context,  null);
    }

    public NorProgressButton(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorProgressButton(Context context,  AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Label rendering and click handling both branch on the same fields, so a click always
        // acts on the state the label last showed.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doClick();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering with TaskManager lets it reach this button through onRefresh; the removal in
        // onDetachedFromWindow limits the registration to the attached period.
        TaskManager.getInstance().addRefreshBtn(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TaskManager.getInstance().removeRefreshBtn(this);
        super.onDetachedFromWindow();
    }

    @Override
    public int getGameID() {
        // Negative ids are reported as 0, so a button with gameID -5 answers 0.
        return gameID <= 0 ? 0 : gameID;
    }

    @Override
    public void onRefresh(String path, int gameID) {
        // The path and gameID arguments are ignored; the label is rebuilt from this button's own
        // gameID and fields.
        setButtonInfo();
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions must be granted before addDownLoadTask queues a download; the request code
     * is what requestPermissions hands back to the Activity's result callback.
     */
    private static String[] PERMISSIONS_STORAGE = { "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * @param game 游戏信息
     */
    public void setGameInfo(CollectionInfoBean game,  String remindId,  String openId,  String openEd) {
        this.gameData = game;
        // The id string must parse as an integer, otherwise parseInt throws before the label is
        // set.
        this.gameID = Integer.parseInt(game.getId());
        this.remindId = remindId;
        this.openId = openId;
        this.openEd = openEd;

        setButtonInfo();
    }

    /**
     * 游戏列表 游戏详情页
     * @param game 游戏内容
     * @param type 游戏类型
     * @param remindId 是否提醒
     * @param openId   开服ID
     * @param openEd   是否开服
     */
    public void setGameInfo(GameDataBean game,  int type,  String remindId, String openId, String openEd) {
        // Copies the list bean into a new CollectionInfoBean so that downloads and clicks work
        // from one type; the type comes from the parameter, and download_count is stored as
        // user_count.
        this.gameData = new CollectionInfoBean();
        this.gameData.setId(game.getId());
        this.gameData.setType(type);
        this.gameData.setName(game.getName());
        this.gameData.setSub_name(game.getSub_name());
        this.gameData.setFirst_type(game.getFirst_type());
        this.gameData.setSecond_type(game.getSecond_type());
        this.gameData.setTags(game.getTags());
        this.gameData.setIcon(game.getIcon());
        this.gameData.setSize(game.getSize());
        this.gameData.setDown_url(game.getDown_url());
        this.gameData.setDown_url2(game.getDown_url2());
        this.gameData.setBase_url(game.getBase_url());
        this.gameData.setUser_count(game.getDownload_count());
        this.gameID = Integer.parseInt(game.getId());
        this.remindId = remindId;
        this.openId = openId;
        this.openEd = openEd;

        setButtonInfo();
    }

    /**
     * Choice table for Android games: openEd empty or above 0, or openEd 0 with remindId empty,
     * shows the download task state; openEd 0 with remindId 0 shows "提醒", and with remindId above
     * 0 shows "不提醒". For example, openEd "0" and remindId "3" gives "不提醒". A negative openEd
     * leaves the label unchanged.
     */
    public void setButtonInfo() {
        if (gameID <= 0) {
            return;
        }
        if (gameData.getType() == GAME_TYPE_ANDROID) {  // 安卓游戏

            if (TextUtils.isEmpty(openEd)){   // 已开服
                setHandGameTxt();
            } else {
                if (Integer.parseInt(openEd) == 0) {   // 待开服
                    if (!TextUtils.isEmpty(remindId)) {
                        if (Integer.parseInt(remindId) == 0) { // 提醒
                            setCurrentText("提醒");
                        } else if (Integer.parseInt(remindId) > 0) {  // 不提醒
                            setCurrentText("不提醒");
                        }
                    } else {    // 已开服
                        setHandGameTxt();
                    }
                } else if (Integer.parseInt(openEd) > 0){   // 已开服
                    setHandGameTxt();
                }

            }

        } else if (gameData.getType() == GAME_TYPE_H5){  // H5游戏
            // An H5 game with no open-server data is set to state 4 with "开始玩"; the other H5
            // branches change only the text, not the state.
            if (TextUtils.isEmpty(openEd)){   // 已开服
                setState(4);
                setCurrentText("开始玩");
            } else {
                if (Integer.parseInt(openEd) == 0) {   // 待开服
                    if (!TextUtils.isEmpty(remindId)) {
                        if (Integer.parseInt(remindId) == 0) { // 提醒
                            setCurrentText("提醒");
                        } else if (Integer.parseInt(remindId) > 0) {  // 不提醒
                            setCurrentText("不提醒");
                        }
                    } else {    // 已开服
                        // Reached only with openEd equal to 0 and remindId empty, so the label
                        // becomes "开始玩".
                        if (Integer.parseInt(openEd) >= 0){   // 已开服
                            setCurrentText("开始玩");
                        }
                    }
                }else {
                    // Any nonzero openEd, negative ones included, shows "开始玩" here, while the
                    // Android branch acts only on values above 0.
                    setCurrentText("开始玩");
                }
            }
        }
        // Requests a redraw after every path, including one for a game type that matches neither
        // branch.
        invalidate();
    }

    /**
     * 设置安卓游戏按钮状态
     */
    private void setHandGameTxt() {
        // Maps task status to button state: 0 and 1 give state 1 "等待", 2 gives state 2 with a
        // percentage, 3 gives state 3 "继续", 4 gives state 4 "安装", 6 gives state 5 "打开", and 5
        // gives state 0 "重试". Any other status leaves the button as it was.
        MyTask info = TaskManager.getInstance().getTaskInfo(gameID);
        if (info != null) {
            if (info.getStatus() == 0) {
                setState(1);
                setCurrentText("等待");
            } else if (info.getStatus() == 1) {
                setState(1);
                setCurrentText("等待");
            } else if (info.getStatus() == 2) {
                setState(2);
                // Worked example: 512 of 2048 bytes gives 25. A total of 0 keeps progress at 0
                // instead of dividing by zero, and values above 100 are clamped.
                float current = Float.parseFloat(String.valueOf(info.getCurrentBytes()));
                float total = Float.parseFloat(String.valueOf(info.getTotalBytes()));
                float progress = 0;
                if (info.getTotalBytes() > 0) {
                    progress = current / total * 100;
                }
                setProgressText("", progress >= 100 ? 100 : progress);

            } else if (info.getStatus() == 3) {
                setState(3);
                setCurrentText("继续");
            } else if (info.getStatus() == 4) {
                setState(4);
                setCurrentText("安装");
            } else if (info.getStatus() == 6) {
                setState(5);
                setCurrentText("打开");
            } else if (info.getStatus() == 5) {
                setState(0);
                setCurrentText("重试");
            }
        } else {
            // With no task for this game, the button returns to state 0 and offers "下载".
            mState = 0;
            setCurrentText("下载");
        }
    }

    /**
     * 按钮点击监听
     */
    private void doClick() {

        // Follows the same branches as setButtonInfo: remind labels call the listener, download
        // labels go to setHandGameClick, and H5 play labels check login and then fetch the game
        // URL.
        if (gameID <= 0) {
            return;
        }

        if (gameData.getType() == GAME_TYPE_ANDROID) {  // 安卓游戏

            if (TextUtils.isEmpty(openEd)){   // 已开服
                setHandGameClick();
            } else {
                if (Integer.parseInt(openEd) == 0) {   // 待开服
                    if (!TextUtils.isEmpty(remindId)) {
                        if (Integer.parseInt(remindId) == 0) { // 提醒
                            if (null != listener) {
                                listener.remind(openId);
                            }
                        } else if (Integer.parseInt(remindId) > 0) {  // 不提醒
                            if (null != listener) {
                                // Cancelling passes the remindId value, not openId, to the
                                // listener.
                                listener.cancelRemind(remindId);
                            }
                        }
                    } else {    // 已开服
                        setHandGameClick();
                    }
                } else if (Integer.parseInt(openEd) > 0){ //已开服
                    setHandGameClick();
                }
            }

        } else if (gameData.getType() == GAME_TYPE_H5){  // H5游戏

            if (TextUtils.isEmpty(openEd)){   // 已开服
                // Logged-out users are sent to LoginActivity and nothing is fetched; the tap has
                // to be repeated after login.
                if (!MApplication.getInstance().getUserIsLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("appid", gameData.getId());
                    getGameUrl(params, gameData.getName());
                }
            } else {
                if (Integer.parseInt(openEd) == 0) {   // 待开服
                    if (!TextUtils.isEmpty(remindId)) {
                        if (Integer.parseInt(remindId) == 0) { // 提醒
                            if (null != listener) {
                                listener.remind(openId);
                            }
                        } else if (Integer.parseInt(remindId) > 0) {  // 不提醒
                            if (null != listener) {
                                listener.cancelRemind(remindId);
                            }
                        }
                    } else {    // 已开服
                        if (Integer.parseInt(openEd) >= 0){   // 已开服
                            if (!MApplication.getInstance().getUserIsLogin()) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                Map<String, String> params = new HashMap<>();
                                params.put("appid", gameData.getId());
                                getGameUrl(params, gameData.getName());
                            }
                        }
                    }
                } else {
                    if (!MApplication.getInstance().getUserIsLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("appid", gameData.getId());
                        getGameUrl(params, gameData.getName());
                    }
                }
            }
        }
    }


    /**
     * 设置安卓游戏按钮点击
     */
    private void setHandGameClick() {
        // Each action is chosen from the current task status and followed by setButtonInfo, so the
        // label tracks the new status at once. Statuses 0 and 1 ignore the tap, and any status not
        // listed does nothing.
        TaskManager man = TaskManager.getInstance();
        MyTask info = man.getTaskInfo(gameID);
        if (info != null) {
            if (info.getStatus() == 0) {
                // 等待中，不处理
            } else if (info.getStatus() == 1) {
                // 等待中，不处理
            } else if (info.getStatus() == 2) {
                man.pauseDownload(gameID);
                setButtonInfo();
            } else if (info.getStatus() == 3) {
                man.startDownload(gameID);
                setButtonInfo();
            } else if (info.getStatus() == 4) {
                man.install(gameID);
                setButtonInfo();
            } else if (info.getStatus() == 5) {
                // A failed task is deleted and then queued again from scratch through
                // addDownLoadTask, which repeats the URL and permission checks.
                man.deleteTaskByGameId(gameID);
                addDownLoadTask();
            } else if (info.getStatus() == 6) {
                man.openApk(gameID);
                setButtonInfo();
            }
        } else {
            addDownLoadTask();
        }
    }


    /**
     * 下载游戏
     */
    private void addDownLoadTask() {
        // A missing game or an empty download URL shows a failure toast and creates no task.
        if (null != gameData && !TextUtils.isEmpty(gameData.getDown_url())) {
            // The storage check runs only when SDK_INT is above LOLLIPOP (21).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // The flag is set if either storage permission is not granted.
                boolean missingPermission = false;
                for (String str : PERMISSIONS_STORAGE) {
                    if (ActivityCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                        missingPermission = true;
                    }
                }
                if (missingPermission) {
                    BaseDialog.createAlertDialogWhite(context, "温馨提示", "下载游戏需要获取您的存储权限，\n请确定或取消申请", "确定",
                            "取消", which -> {
                                // Only SURE acts; any other choice closes the dialog with no
                                // request.
                                if (which == BaseDialog.OnClickListener.SURE) {
                                    boolean openAppSettings = false;
                                    for (String str : PERMISSIONS_STORAGE) {
                                        // This cast requires the view's context to be an Activity.
                                        // shouldShowRequestPermissionRationale returns false both
                                        // before the first request and after the user chose not to
                                        // be asked again, so in either case this path opens the
                                        // app settings page instead of the system prompt.
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, str)) {
                                            openAppSettings = true;
                                        }
                                    }
                                    if (openAppSettings) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                        // NEW_TASK lets the settings screen start from this
                                        // context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else {
                                        ActivityCompat.requestPermissions((Activity) context,
                                                PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                    // Returning here leaves the download unqueued; the user must tap again once
                    // permission is granted.
                    return;
                }
            }
            Gson gson = new Gson();
            // The whole game bean travels to TaskManager as JSON together with the id, name and
            // download URL, and the label is refreshed right after.
            String json = gson.toJson(gameData);
            TaskManager.getInstance().addDownLoadTask(gameID, gameData.getName(), json, gameData.getDown_url(), 0);
            setButtonInfo();
        } else {
            ToastMessage("下载游戏失败，请稍后重试");
        }
    }


    /**
     * 获取游戏地址
     *
     * @param params   参数
     * @param gameName 游戏名称
     */
    private void getGameUrl(Map<String, String> params, String gameName) {

        // Posts the appid to "Game/appH5DoPlayed"; only a response with code 200 and non-empty
        // data opens H5WebActivity, with the data as "content" and the game name as "fromPage".
        HttpUtils.getInstance().post(params,
                "Game/appH5DoPlayed", new AllCallback<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onResponse(BaseDataBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                if (!TextUtils.isEmpty(response.getData())) {
                                    Intent intent = new Intent(context, H5WebActivity.class);
                                    intent.putExtra("content", response.getData());
                                    intent.putExtra("fromPage", gameData.getName());
                                    context.startActivity(intent);
                                } else {
                                    ToastMessage("没有游戏内容");
                                }
                            } else {
                                ToastMessage("打开游戏失败，请稍后重试");
                            }
                        } else {
                            ToastMessage("打开游戏失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception ex) {
                        // Network failures show the same toast as a non-200 or null response.
                        ToastMessage("打开游戏失败，请稍后重试");
                    }
                });
    }

    /**
     * Static, so every NorProgressButton shares one listener, and the latest remindOpenService
     * call from any instance replaces it for all buttons.
     */
    private static RemindOpenServiceOnItemClickListener listener;

    /**
     * 提醒开服
     */
    public void remindOpenService(RemindOpenServiceOnItemClickListener listener){
        NorProgressButton.listener = listener;
    }

    /**
     * remind receives the open-server id; cancelRemind receives the remindId value, as doClick
     * passes it.
     */
    public interface RemindOpenServiceOnItemClickListener{
        void remind(String openId);
        void cancelRemind(String openId);
    }

    /**
     * @param message 弹出
     */
    protected void ToastMessage(String message) {
        // Uses the application context, so the toast does not depend on the view's context.
        Toast.makeText(MApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

}
