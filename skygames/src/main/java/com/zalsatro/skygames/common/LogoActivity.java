/*
 * Splash screen that shows a countdown with a skip button and can show a promoted game image saved
 * on disk. It also tries a background login with stored credentials before moving on to
 * MainActivity. onCreate binds the views; initData then starts a four-second timer, reads the ad
 * settings and fires the login, and addListener wires the image and skip taps. Both taps share the
 * isGoing flag, so only the first tap acts. The timer's finish, the skip tap and a result of 101
 * from a game details screen all lead to doStartActivity.
 */
package com.zalsatro.skygames.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.utils.StatusBarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LogoActivity extends AppCompatActivity {
    @BindView(R.id.img)
    ImageView bgImg;
    @BindView(R.id.tv_skip_btn)
    TextView tvSkipBtn;
    private CountDownTimer countdownTimer;
    private String adType = "";
    private String adId = "";
    private String adIcon = "";
    private boolean isGoing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this is a launcher start into a task that already has other activities below it,
        // the activity finishes at once and is not shown again over them.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // requestWindowFeature must run before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.aty_logo);
        ButterKnife.bind(this);
        initData();
        addListener();
        DownloadManagerUtils.getInstance().pauseAllDownload();
    }

    private void initData() {
        // Runs before doLogin, whose success calls saveUserBean.
        MApplication.getInstance().removeUserBean();

        // The timer runs 4000 ms with 1000 ms ticks. Integer division truncates the label, so 3999
        // ms left shows 3s. onFinish opens MainActivity unless the timer was cancelled first.
        countdownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkipBtn.setText("跳过\t" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                doStartActivity();
            }
        };
        countdownTimer.start();

        // Each setting defaults to an empty string. An empty adId disables the image tap, and an
        // empty adIcon skips the image load below.
        adType = (String) SharedPreferencesUtils.getParam("splash_game_type", "");
        adId = (String) SharedPreferencesUtils.getParam("splash_game_id", "");
        adIcon = (String) SharedPreferencesUtils.getParam("splash_game_icon", "");

        LogUtil.e("LogoActivity", "ad icon:" + adIcon);

        if (!TextUtils.isEmpty(adIcon)) {
            File file = new File(adIcon);
            // A stored path whose file is gone leaves bgImg as the layout set it.
            if (file.exists()) {
                Glide.with(this)
                        .load(file)
                        .error(R.mipmap.img_start)
                        .crossFade()
                        .placeholder(R.mipmap.img_start)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(bgImg);
            }
        }


        doLogin();
    }

    private void addListener() {
        bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs an ad id and no earlier navigation. adType "1" opens GameDetailsActivity
                // and any other type opens H5GameDetailsActivity, both with request code 101. The
                // timer is then cancelled so it cannot also open MainActivity.
                if (!TextUtils.isEmpty(adId) && !isGoing) {
                    isGoing = true;
                    if ("1".equals(adType)) {
                        Intent it = new Intent(LogoActivity.this, GameDetailsActivity.class);
                        it.putExtra("gameId", adId);
                        startActivityForResult(it, 101);
                    } else {
                        Intent it = new Intent(LogoActivity.this, H5GameDetailsActivity.class);
                        it.putExtra("gameId", adId);
                        startActivityForResult(it, 101);
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }
            }
        });

        // This replaces the click listener the view binder attached, so skip taps run this
        // handler, not onViewClicked.
        tvSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isGoing) {
                    isGoing = true;
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    doStartActivity();
                }
            }
        });
    }

    /**
     * Has no body; skip taps reach the listener set in addListener instead.
     */
    @OnClick(R.id.tv_skip_btn)
    public void onViewClicked() {
    }

    /**
     * 使用保存的用户名、密码自动登录
     */
    private void doLogin() {
        String username = (String) SharedPreferencesUtils.getParam("login_user_name", "");
        String passwd = (String) SharedPreferencesUtils.getParam("login_user_passwd", "");
        // A login is tried only when both a stored name and a stored password exist. The call is
        // not awaited, so the splash may move on before the response arrives.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(passwd)) {
            final Map<String, Object> params = new HashMap<>();
            params.put("mobile", username);
            params.put("passwd", passwd);
            params.put("device_token", "");
            HttpUtils.getInstance().postLogin(params, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
                @Override
                public void onResponse(LoginBean response) {
                    if (response != null && 200 == response.getCode() && response.getData() != null) {
                        // On a 200 response that carries data, the same credentials are stored
                        // again and the user data is handed to the application object.
                        SharedPreferencesUtils.setParam("login_user_name", params.get("mobile"));
                        SharedPreferencesUtils.setParam("login_user_passwd", params.get("passwd"));

                        MApplication.getInstance().saveUserBean(response.getData());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        }
    }

    /**
     * finish removes the splash, so pressing back in MainActivity does not return here.
     */
    private void doStartActivity() {
        startActivity(new Intent(LogoActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode, against 101. Any other result keeps this screen open.
        if (101 == resultCode) {
            doStartActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting MainActivity after this activity is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
