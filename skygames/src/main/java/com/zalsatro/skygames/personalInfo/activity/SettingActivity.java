/*
 * Settings screen that reads saved preferences into its switches and labels, writes each switch
 * change straight back, and handles taps on its rows. initUI shows the stored download-task count,
 * the two install-package switches, the mobile-network switch, the notification switch and the
 * cache size. initEvent attaches listeners that persist each toggle under the same keys initUI
 * reads. A row tap can open a number picker for concurrent downloads or a cache-clean
 * confirmation. Other rows check for an app update, log out through the server, or open the about
 * page. The update check hands over to a custom dialog that downloads the package and shows its
 * progress.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.MyTaskStatus;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.HttpUtils.UpdateAppHttpUtil;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.utils.APKVersionCodeUtils;
import com.zalsatro.skygames.utils.CProgressDialogUtils;
import com.zalsatro.skygames.utils.CleanMessageUtil;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.NetUtils;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置的界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.switch2)
    Switch switch2;
    @BindView(R.id.switch3)
    Switch switch3;
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.tv_clean_cache)
    TextView tvCache;
    @BindView(R.id.switch5)
    Switch switch5;
    @BindView(R.id.tv_version_new)
    TextView tvVersion;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_setting);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("设置");
        //并发请求数量
        int taskNum = (int) SharedPreferencesUtils.getParam(MyTaskStatus.TASK_DOWNLOAD_NUM, 2);
        // Falls back to 2 when nothing is saved. The label's text later seeds the number picker in
        // showEditDia.
        tvTaskNum.setText(taskNum + "");
        //是否安装后自动删除
        int isAuto = (int) SharedPreferencesUtils.getParam(MyTaskStatus.APK_IS_AUTO, 0);
        // APK_IS_AUTO stores 0 for on. A value that was never saved therefore shows the switch
        // checked, and switch2's listener writes 0 when checked and 1 when not.
        if (isAuto == 0) {
            switch2.setChecked(true);
        } else {
            switch2.setChecked(false);
        }
        //是否删除本地安装包
        int isAPKDelete = (int) SharedPreferencesUtils.getParam(MyTaskStatus.APK_IS_DELETE, 0);
        // Same encoding as APK_IS_AUTO: 0 or unset shows checked, and switch3's listener writes 0
        // or 1 back.
        if (isAPKDelete == 0) {
            switch3.setChecked(true);
        } else {
            switch3.setChecked(false);
        }
        //允许运营商网络下载
        NetUtils.isNetConnected(this);
        // The Wi-Fi state matters only when no choice has been saved yet.
        boolean isWifi=NetUtils.isWifiConnected(this);
        Object netIsChecked = SharedPreferencesUtils.getParam("netIsChecked", "");
        // switch1's listener saves the choice as the strings "true" or "false", and an empty
        // string means the user never chose. In that case the switch is checked when the device is
        // not on Wi-Fi. For example, on mobile data with nothing saved, it shows checked.
        if (!TextUtils.isEmpty((String) netIsChecked)) {
            if ("false".equals(netIsChecked)) {
                switch1.setChecked(false);
            } else {
                switch1.setChecked(true);
            }
        } else {
            if (isWifi == false) {
                switch1.setChecked(true);
            } else {
                switch1.setChecked(false);
            }
        }
        //通知栏
        Object noticeIsChecked = SharedPreferencesUtils.getParam("noticeIsChecked", "");
        // Compares the saved notification choice with the system's actual state.
        boolean isOpened = NotificationManagerCompat.from(SettingActivity.this).areNotificationsEnabled();
        // On a mismatch the system notification settings open as soon as the screen builds. A
        // saved "false" while notifications are on opens them, and so does a saved "true" while
        // they are off. With nothing saved, the switch just mirrors the system state.
        if (!TextUtils.isEmpty((String) noticeIsChecked)) {
            if ("false".equals(noticeIsChecked)) {
                switch5.setChecked(false);
                if (isOpened == true) {
                    //如果通知栏是显示的就去关闭
                    goToNotificationSetting();
                }
            } else {
                switch5.setChecked(true);
                if (isOpened == false) {
                    //如果通知栏是关闭的就去打开
                    goToNotificationSetting();
                }
            }
        } else {
            if (isOpened == true) {
                switch5.setChecked(true);
            } else if (isOpened == false) {
                switch5.setChecked(false);
            }
        }

        //版本
        String verName = APKVersionCodeUtils.getVerName(this);
        tvVersion.setText(verName+"");
        //缓存
        try {
            // If the size lookup throws, the label keeps whatever text it already had.
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the string form that initUI compares against.
                if (true == isChecked) {
                    SharedPreferencesUtils.setParam("netIsChecked", "true");
                } else {
                    SharedPreferencesUtils.setParam("netIsChecked", "false");
                }
            }
        });
        switch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the system state at toggle time, so the settings screen opens only when
                // the new position differs from it. The choice is saved either way, even if the
                // user leaves the system setting unchanged.
                boolean isOpened = NotificationManagerCompat.from(SettingActivity.this).areNotificationsEnabled();
                if (true == isChecked) {
                    if (isOpened == false) {
                        //如果通知栏是关闭的就去打开
                        goToNotificationSetting();
                    }
                    SharedPreferencesUtils.setParam("noticeIsChecked", "true");
                } else if (false == isChecked) {
                    if (isOpened == true) {
                        //如果通知栏是显示的就去关闭
                        goToNotificationSetting();
                    }
                    SharedPreferencesUtils.setParam("noticeIsChecked", "false");
                }

            }
        });
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inside this listener, switch2.isChecked() equals the isChecked argument, so the
                // stored 0 or 1 follows the new position.
                if (switch2.isChecked()) {
                    SharedPreferencesUtils.setParam(MyTaskStatus.APK_IS_AUTO, 0);
                } else {
                    SharedPreferencesUtils.setParam(MyTaskStatus.APK_IS_AUTO, 1);
                }
            }
        });
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same 0-for-checked, 1-for-unchecked encoding as APK_IS_AUTO, read back by
                // initUI.
                if (switch3.isChecked()) {
                    SharedPreferencesUtils.setParam(MyTaskStatus.APK_IS_DELETE, 0);
                } else {
                    SharedPreferencesUtils.setParam(MyTaskStatus.APK_IS_DELETE, 1);
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.ll_task_num_layout, R.id.ll_catch_layout, R.id.ll_update_layout, R.id.ll_about_us_layout, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task_num_layout:
                // The picker starts from the number currently shown, not from a fresh preference
                // read.
                showEditDia(tvTaskNum.getText().toString());
                break;
            case R.id.ll_catch_layout:
                DialogUtils.showDialog("清理缓存", "是否清理缓存？", this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside the download folder, removes only plain files whose names contain
                        // ".temp" and the subdirectory entries. Other files, such as finished
                        // packages, stay. The app cache is cleared next.
                        String downFolder=DownloadManagerUtils.getInstance().SAVE_FILE_FOLDER+"/";
                        //清理我的下载文件
                        File fileFolder=new File(downFolder);
                        if (fileFolder.exists()&&fileFolder.isDirectory()){
                            for (File file : fileFolder.listFiles()) {
                                if (!file.isDirectory()){
                                    if (file.getName().contains(".temp")){
                                        file.delete();
                                    }
                                }
                                if (file.isDirectory()){
                                    file.delete();
                                }
                            }
                        }
                        //清理缓存文件
                        CleanMessageUtil.clearAllCache(SettingActivity.this);
                        try {
                            // Recomputes the size after clearing, so the label shows what is left.
                            // A failed lookup leaves the old text.
                            tvCache.setText(CleanMessageUtil.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.ll_update_layout:
                showAppUpdateDia();
                break;
            case R.id.ll_about_us_layout:
                //关于我们
                myStartActivity(AboutUsActivity.class);
                break;
            case R.id.tv_exit_login:
                //退出登录
                exitLogin();
                break;
        }
    }

    /**
     * 显示设置任务数量的弹框
     * @param currentNum 当前的任务数量
     */
    private void showEditDia(String currentNum) {
        // Changes made in the dialog stay local to tvNum until confirm. Cancel only dismisses it.
        final AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_edit_task_num, Gravity.CENTER);
        final TextView tvNum = dia.findViewById(R.id.tv_num);
        TextView btnReduce = dia.findViewById(R.id.tv_reduce_btn);
        TextView btnAdd = dia.findViewById(R.id.tv_add_btn);
        TextView btnSure = dia.findViewById(R.id.tv_sure_btn);
        TextView btnCancel = dia.findViewById(R.id.tv_cancel_btn);

        //默认数目
        tvNum.setText(currentNum);
        //减的
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                int numValue = Integer.parseInt(num);
                // Keeps the count at 1 or more. From 1, a tap leaves the value unchanged.
                if (numValue > 1) {
                    numValue--;
                    tvNum.setText(numValue + "");
                }
            }
        });
        //加的
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                int numValue = Integer.parseInt(num);
                // Caps the count at 5. From 5, a tap does nothing, so the picker runs from 1 to 5.
                if (numValue < 5) {
                    numValue++;
                    tvNum.setText(numValue + "");
                }
            }
        });
        //确定
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates both the label and the stored TASK_DOWNLOAD_NUM. The toast says the new
                // count applies after a restart, since this screen does not reconfigure any
                // running downloads.
                tvTaskNum.setText(tvNum.getText().toString());
                SharedPreferencesUtils.setParam(MyTaskStatus.TASK_DOWNLOAD_NUM, Integer.parseInt(tvNum.getText().toString()));
                ToastMessage("设置成功，下次重启生效");
                dia.dismiss();
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
    }

    //退出登录
    private void exitLogin() {
        // The logout request is sent with no parameters.
        HttpUtils.getInstance().post(null, "Personal/logout", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call c, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // Only code 200 counts as logged out. Any other code just toasts the server
                    // message and keeps the session.
                    if (200 == response.getCode()) {
                        // Drops the in-memory user and blanks the saved login name and password
                        // before LoginActivity opens. This activity is not finished here.
                        MApplication.getInstance().removeUserBean();
                        SharedPreferencesUtils.setParam("login_user_name", "");
                        SharedPreferencesUtils.setParam("login_user_passwd", "");
                        myStartActivity(LoginActivity.class);
                        ToastMessage(response.getMessage());
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("退出登录失败，请稍后重试");
                }
            }
        });

    }

    //进入系统通知设置界面
    private void goToNotificationSetting() {
        Intent intent = new Intent();
        // The settings action and extras depend on the OS level. From 8.0, the package goes in the
        // extra named "android.provider.extra.APP_PACKAGE". From 5.0 to 7.1, it goes in
        // "app_package" with "app_uid". Below 5.0, the generic app-details page opens with a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他 <5.0
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK lets the system settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //更新app
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions must be granted before an update can be downloaded into the
     * download folder.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private void showAppUpdateDia() {
        int permission_3=0;
        // The check runs only when SDK_INT is above Lollipop, so API 22 and later. Older levels go
        // straight to the update request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            for (String PERMISSION_ : PERMISSIONS_STORAGE) {
                if (ActivityCompat.checkSelfPermission(this, PERMISSION_) != PackageManager.PERMISSION_GRANTED) {
                    permission_3 += 1;
                }
            }
            //如果需要申请
            if (permission_3 > 0) {
                // Stops after asking. The update check does not run in this call, so the user has
                // to tap the row again once permission is granted.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return;
            }
        }
        // With no logged-in user, an empty api_token is sent.
        String token="";
        if (MApplication.getInstance().getUserBean()!=null){
            token=MApplication.getInstance().getUserBean().getApi_token();
        }
        Map<String,String> params=new HashMap<>();
        params.put("channel","youcsky");
        params.put("signature","YOUR_SIGNATURE");
        params.put("api_token",token);

        // Posts channel, signature and token to the server's base Url plus "Index/getAppVersion/".
        // The response goes to parseJson below, and the library then calls hasNewApp or noNewApp.
        UpdateAppManager.Builder builder=new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(HttpUtils.getInstance().Url+"Index/getAppVersion/")
                .setPost(true)
                .setParams(params);
        // The package is saved in the same folder that the cache cleaner scans, which removes only
        // ".temp" files there.
        builder.setTargetPath(DownloadManagerUtils.getInstance().SAVE_FILE_FOLDER+"/")
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onAfter() {
                        // onAfter closes any progress dialog tied to this activity. onBefore opens
                        // none.
                        CProgressDialogUtils.cancelProgressDialog(SettingActivity.this);
                    }

                    @Override
                    public void noNewApp(String error) {
                        ToastMessage("没有新版本");
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        LogUtil.e("Test","有新版本了===");
                        showDiyDialog(updateApp,updateAppManager);
                    }

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        LogUtil.e("Test","json=="+json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // code is read as a string and compared with "200". A missing key
                            // throws JSONException, which is caught, and the bean comes back with
                            // no fields set.
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if ("200".equals(code)){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String force = data.getString("force");
                                boolean isForce;
                                // Only "0" means optional. "1" and any other value make the update
                                // mandatory.
                                if ("0".equals(force)){
                                    isForce=false;
                                }else if ("1".equals(force)){
                                    isForce=true;
                                }else {
                                    isForce=true;
                                }
                                // The update is offered when the server's code is greater than the
                                // installed version code. For example, server 12 against installed
                                // 11 gives "Yes", and 11 against 11 gives "No".
                                updateAppBean
                                        .setUpdate(Integer.parseInt(data.optString("code")) > APKVersionCodeUtils.getVersionCode(SettingActivity.this) ? "Yes" : "No")
                                        .setNewVersion(data.optString("version"))
                                        .setApkFileUrl(data.optString("url"))
                                        .setUpdateLog(data.optString("content"))
                                        .setTargetSize(data.optString("size"))
                                        .setConstraint(isForce);
                            }else {
                                // A non-200 reply toasts the server message, and the bean returns
                                // with nothing set.
                                ToastMessage(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }
                });
    }

    //自定义弹出框
    private void showDiyDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();
        String msg1, msg2;

        // Each missing field is replaced by placeholder text, so the dialog never shows an empty
        // line.
        if (!TextUtils.isEmpty(targetSize)) {
            msg1 = "更新大小：" + targetSize;
        } else {
            msg1 = "更新大小：" + "暂无更新大小";
        }

        String newVersion;
        if (!TextUtils.isEmpty(updateApp.getNewVersion())) {
            newVersion = "版本号：" + updateApp.getNewVersion();
        } else {
            newVersion = "版本号：暂无更新版本号";
        }
        if (!TextUtils.isEmpty(updateLog)) {
            msg2 = updateLog;
        } else {
            msg2 ="暂无更新内容";
        }
        // The last argument lets a tap outside close the dialog only when the update is not
        // mandatory.
        final AlertDialog dia = BaseDialog.createDialogCancelOutSide(this, R.layout.dia_update_app, Gravity.CENTER,true != updateApp.isConstraint());
        TextView tvDialogVersion = dia.findViewById(R.id.tv_version);
        TextView tvDialogApkSize = dia.findViewById(R.id.tv_apk_size);
        TextView tvDialogContent = dia.findViewById(R.id.tv_update_content);
        final TextView tvBtn = dia.findViewById(R.id.tv_update_btn);
        final LinearLayout llProgressLayout=dia.findViewById(R.id.ll_progress_layout);
        final ProgressBar progressBar = dia.findViewById(R.id.progress);
        final TextView tvProgress1 = dia.findViewById(R.id.tv_progress1);
        final TextView tvProgress2 = dia.findViewById(R.id.tv_progress2);


        tvDialogVersion.setText(newVersion);
        tvDialogApkSize.setText(msg1);
        tvDialogContent.setText(msg2);
        // The maximum of 100 matches the percentage computed in onProgress.
        progressBar.setMax(100);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button so the download cannot be started twice while the progress row
                // shows.
                tvBtn.setVisibility(View.GONE);
                llProgressLayout.setVisibility(View.VISIBLE);
                updateAppManager.download(new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // The progress value is treated as a fraction. For example, 0.456 becomes
                        // round(45.6) = 46, shown as "46%" and "46/100".
                        int progressInt=Math.round(progress*100);
                        progressBar.setProgress(progressInt);
                        tvProgress1.setText(progressInt+"%");
                        tvProgress2.setText(progressInt+"/100");
                    }

                    @Override
                    public boolean onFinish(File file) {
                        // Closes the dialog once the file is downloaded.
                        dia.dismiss();
                        return true;
                    }

                    @Override
                    public void onError(String msg) {
                        // Restores the button and hides the progress row, so the user can retry
                        // from the same dialog.
                        llProgressLayout.setVisibility(View.GONE);
                        tvBtn.setVisibility(View.VISIBLE);
                        ToastMessage("下载失败，请稍后重试");
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file) {
                        return false;
                    }

                    @Override
                    public void setMax(long maxl) {

                    }
                });
            }
        });

    }

    @Override
    protected void initData() {

    }

}
