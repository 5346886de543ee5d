/*
 * Splash screen that runs a fixed chain: onCreate, then initData, then an optional privacy dialog,
 * then showPermissions, then doStart. doStart loads the channel plugin, starts a one-second timer,
 * tries token auto-login and preloads home data all at once. The timer's finish, or an activity
 * result with code 101, opens MainActivity and closes the splash. State between launches lives in
 * SharedPreferences under new_install, privacy_agree, time_permissions_request and
 * login_api_token.
 */
package com.ixvozo.aiwanzhu.box.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.GameFragmentBean;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SDKUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.common.utils.StatusBarUtil;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;
import com.ixvozo.aiwanzhu.box.dialogs.FlashPrivacyDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 开屏界面
 */

public class FlashActivity extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult checks before moving on.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * All three are requested together whenever at least one is not granted.
     */
    private static final String[] PERMISSIONS_ARR = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CountDownTimer countdownTimer;
    private FlashPrivacyDialog privacyDialog;
    /**
     * Stays empty until the user accepts the privacy dialog, which then stores "1".
     */
    private String privacyAgree = "";
    android.widget.ImageView bgImg;
    android.widget.TextView tvSkipBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching a splash that is not the task root means the app is
        // already running. Finishing here returns the user to the existing task instead of
        // starting the splash flow again.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // No layout is set after these calls, so the splash shows as an untitled fullscreen window
        // with a transparent, light status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from starting MainActivity after this activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned activity whose result code is 101 skips straight to the home screen,
        // whatever the request code.
        if (101 == resultCode) {
            doStartActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flow continues whether or not the permissions were granted. It stops only when the
        // result arrays are empty or the request code does not match.
        if (permissions.length > 0 && grantResults.length > 0 && requestCode == REQUEST_PERMISSIONS) {
            doStart();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //如果是新安装的先退出渠道sdk
        if ((boolean) SharedPreferencesUtil.getParam("new_install", true)) {
            // The flag is cleared before the channel account cleanup, so the cleanup runs only on
            // the first launch after install.
            SharedPreferencesUtil.setParam("new_install", false);
            SDKUtil.accountClean();
        }
        privacyAgree = (String) SharedPreferencesUtil.getParam("privacy_agree", "");
        //判断隐私协议是否同意
        if (privacyAgree.equals("")) {
            //渠道56直接显示隐私协议弹层
            if (MApplication.getInstance().getCoopID().equals("56")) {
                // Channel "56" skips the server query and always shows the dialog while no
                // agreement is stored.
                showPrivacyDia();
            } else {
                Map<String, String> params = new HashMap<>();
                HttpUtils.getInstance().postLogin(params, "Index/getPrivacyShow",
                        new AllCallback<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the dialog is shown rather than skipped.
                        showPrivacyDia();
                    }

                    @Override
                    public void onResponse(BaseDataBean response) {
                        // Only data equal to "1" shows the dialog. Otherwise the flow goes on
                        // without storing an agreement, so the server is asked again on the next
                        // launch.
                        if (response == null || !"1".equals(response.getData())) {
                            showPermissions();
                        } else {
                            showPrivacyDia();
                        }
                    }
                });
            }
        } else {
            showPermissions();
        }
    }

    /**
     * 显示隐私协议弹层
     */
    private void showPrivacyDia() {
        privacyDialog = new FlashPrivacyDialog(FlashActivity.this, status -> {
            privacyDialog.dismiss();
            // Agreement is stored as "1" so later launches skip the dialog. Any other status ends
            // the whole process.
            if (status == FlashPrivacyDialog.AGREE) {
                SharedPreferencesUtil.setParam("privacy_agree", "1");
                showPermissions();
            } else {
                System.exit(0);
            }
        });
        privacyDialog.show();
    }

    /**
     * 检测权限
     */
    private void showPermissions() {
        // Permissions are checked only on API levels above LOLLIPOP; older devices go straight to
        // doStart.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int noPermissionCount = 0;
            for (String per : PERMISSIONS_ARR) {
                if (ActivityCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    noPermissionCount++;
                }
            }
            if (noPermissionCount > 0) {
                //距离上次申请权限超过48小时才再次申请，否则直接启动
                long now = new Date().getTime();
                // 172800000 ms is 48 hours. The stored time starts at 0, so the first check always
                // asks. A second launch 47 hours after a request skips the prompt and calls
                // doStart; at 49 hours it asks again.
                if (now - (long) SharedPreferencesUtil.getParam("time_permissions_request", 0L) >
                        172800000) {
                    //记录申请权限时间
                    SharedPreferencesUtil.setParam("time_permissions_request", now);
                    // The timestamp is saved before the request, so a denial still holds off
                    // further prompts for 48 hours.
                    ActivityCompat.requestPermissions(this, PERMISSIONS_ARR, REQUEST_PERMISSIONS);
                } else {
                    doStart();
                }
            } else {
                doStart();
            }
        } else {
            doStart();
        }
    }

    /**
     * 初始化参数
     */
    private void doStart() {
        //初始化合作渠道
        MApplication.getInstance().initPlugin();
        // These three calls do not wait for each other. The timer can open MainActivity before the
        // login or preload responses arrive, and those callbacks only update stored and
        // application state.
        startTimer();
        doLogin();
        preloadData();
    }

    /**
     * 开启计时
     */
    private void startTimer() {
        // One 1000 ms step with an empty onTick, so this is a plain one-second delay before
        // onFinish.
        countdownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                doStartActivity();
            }
        };
        countdownTimer.start();
    }

    /**
     * 自动登录
     */
    private void doLogin() {
        final String token = (String) SharedPreferencesUtil.getParam("login_api_token", "");
        LoginDataBean mLoginUserBean = MApplication.getInstance().getUserBean();
        // Auto-login needs both a stored token and a cached user. If either is missing, the
        // channel account, cached user and token are all cleared.
        if (!TextUtils.isEmpty(token) && mLoginUserBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("api_token", token);
            map.put("device_token", "");
            map.put("params", ToolsUtil.getMobileInfo(this));
            // The device token is sent empty. The params field carries device details from
            // ToolsUtil.getMobileInfo.
            HttpUtils.getInstance().postLogin(map, "Personal/loginByToken",
                    new AllCallback<LoginBean>(LoginBean.class) {
                        @Override
                        public void onError(Call call, Exception e) {
                        }
                        @Override
                        public void onResponse(LoginBean response) {
                            // Code 200 with data replaces the stored token with the returned one
                            // and caches the user. Any other response clears everything, while
                            // onError leaves the existing state unchanged.
                            if (response != null && response.getCode() == 200 && response.getData() != null) {
                                // 更新token
                                SharedPreferencesUtil.setParam("login_api_token",
                                        response.getData().getApi_token());
                                MApplication.getInstance().saveUserBean(response.getData());
                            } else {
                                SDKUtil.accountClean();
                                MApplication.getInstance().removeUserBean();
                                SharedPreferencesUtil.setParam("login_api_token", "");
                            }
                        }
                    });
        } else {
            SDKUtil.accountClean();
            MApplication.getInstance().removeUserBean();
            SharedPreferencesUtil.setParam("login_api_token", "");
        }
    }

    /**
     * 启动首页
     */
    private void doStartActivity() {
        Intent mIntent = new Intent(this, MainActivity.class);
        startActivity(mIntent);
        // finish takes the splash off the back stack, so Back from the home screen does not return
        // here.
        finish();
    }
    /**
     * 预加载数据
     */
    private void preloadData(){
        getIndex();
    }

    /**
     * 获取预加载数据
     */
    private void getIndex() {
        // Request made without parameters; failures are ignored. A response with data stores the
        // ad type and the game-tab recommendation data on the application for later screens.
        HttpUtils.getInstance().post(null,"Game/getIndex_220906",
                new AllCallback<GameFragmentBean>(GameFragmentBean.class) {
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(GameFragmentBean response) {
                if (response != null && response.getData() != null) {
                    MApplication application = MApplication.getInstance();
                    application.setBdAdType(response.getData().getAd_douyin_adtype());
                    application.setGameTabRecommendData(response.getData());
                }
            }
        });
    }
}
