/*
 * Base class for the app's screens: it fixes the setup order in onCreate, tracks each screen in
 * AppManager, and registers a local receiver that logs the user out on the logout broadcast.
 * Subclasses supply the layout and four init hooks, and get helpers for the shared title bar,
 * toasts, a single reusable progress dialog and starting other screens. Resume and pause are
 * reported to MobclickAgent, the keyboard is hidden on pause, and on destroy the dialog is
 * dismissed, the receiver unregistered and the screen dropped from AppManager.
 */
package com.ixvozo.aiwanzhu.box.common.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.common.AppManager;
import com.ixvozo.aiwanzhu.box.common.utils.SDKUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.common.utils.StatusBarUtil;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Holds the concrete subclass's simple name, since getClass runs on the actual instance.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Created and registered in onCreate and unregistered in onDestroy; each screen holds its own.
     */
    private DynamicReceiver dynamicReceiver;
    private IntentFilter intentFilter;

    protected ProgressDialog progressDialog;

    protected final static int REQUEST_PERMISSIONS = 0x01;

    /**
     * 设置ContentView
     */
    protected abstract void setContentView();

    /**
     * 初始化界面布局
     */
    protected abstract void initUI();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initEvent();

    /**
     * 开始功能
     */
    protected abstract void startFunction();

    /**
     * Order matters: the layout must be set before ButterKnife.bind so bound views exist, and the
     * logout receiver is registered before the hooks run as initUI, initData, initEvent, then
     * startFunction, so later hooks can rely on views and data the earlier ones prepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this);
        /**设置内容界面*/
        setContentView();
        ButterKnife.bind(this);

        // 设置透明状态栏
        StatusBarUtil.transparencyBar(this);
        // 状态栏字体反转
        StatusBarUtil.StatusBarLightMode(this);

        intentFilter = new IntentFilter();
        // Only MApplication.BC_LOGOUT is listened for, through LocalBroadcastManager, so only
        // broadcasts sent inside this app reach DynamicReceiver.
        intentFilter.addAction(MApplication.BC_LOGOUT);
        dynamicReceiver = new DynamicReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(dynamicReceiver, intentFilter);

        /**初始化界面布局*/
        initUI();

        /**初始化数据*/
        initData();

        /**初始化监听*/
        initEvent();

        startFunction();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result to each non-null fragment in the support fragment
        // manager, so fragments hosted here see results of requests routed through the activity.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * 收起输入法
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever view in the
            // window had focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away; afterwards the receiver is
        // unregistered so this screen no longer reacts to logout, and AppManager drops it.
        disProgressDialog();
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dynamicReceiver);
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 直接返回
     */
    protected void goBack() {
        finish();
    }

    /*
     * 通过ID获取控件
     */
    protected <T extends View> T getID(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatch surfaces as
        // ClassCastException at the caller; an id not in the layout gives null.
        return (T) findViewById(id);
    }

    /**
     * Toast
     *
     * @param str
     */
    public void ToastMessage(String str) {
        // Returns silently while the application instance is not available; the toast uses the
        // application context, not this activity.
        if (MApplication.getInstance() == null)
            return;

        ShowToast.showShortToast(MApplication.getInstance(), str);
    }

    /**
     * ToastLong
     *
     * @param str
     */
    protected void ToastMessageLong(String str) {
        if (MApplication.getInstance() == null)
            return;

        ShowToast.showLongToast(MApplication.getInstance(), str);
    }

    /**
     * 设置标题
     *
     * @param ttitle
     */
    protected void setTitleText(String ttitle) {
        // Requires the layout to contain R.id.app_title; otherwise textView is null and setText
        // throws.
        TextView textView = getID(R.id.app_title);
        textView.setText(ttitle);
    }

    /**
     * 设置中间标题view
     *
     * @param view
     */
    protected View setTitleCenter(View view) {
        LinearLayout lin_title = getID(R.id.lin_title_center);
        // Clears earlier children so repeated calls replace the centre view instead of stacking;
        // the container is returned, not the view passed in.
        lin_title.removeAllViews();
        lin_title.addView(view);
        return lin_title;
    }

    /**
     * 显示左边返回标题
     */
    protected void showTitleBack() {
        LinearLayout lin_title_left = getID(R.id.lin_title_left);
        ImageView img_title_left = getID(R.id.img_title_left);
        img_title_left.setVisibility(View.VISIBLE);
        // The whole left area is the touch target and calls goBack, which subclasses can override
        // to change back behaviour.
        lin_title_left.setOnClickListener(v -> goBack());
    }

    /**
     * 设置右侧的标题
     *
     * @param img_res  图片资源
     * @param listener 点击事件
     */
    protected void setTitleRightImg(int img_res, View.OnClickListener listener) {
        LinearLayout lin_title_right = getID(R.id.lin_title_right);
        ImageView img_title_right = getID(R.id.img_title_right);
        img_title_right.setImageResource(img_res);
        lin_title_right.setOnClickListener(listener);
    }

    /**
     * 设置右侧的任务领取的样式
     *
     * @param title    标题文案
     * @param drawable 背景图
     * @param listener 按钮点击事件
     */
    protected void setTitleRightText(String title, int drawable, View.OnClickListener listener) {
        LinearLayout lin_title_right = getID(R.id.lin_title_right);
        TextView app_title_right = getID(R.id.app_title_right);
        ImageView img_title_right = getID(R.id.img_title_right);
        img_title_right.setVisibility(View.VISIBLE);
        app_title_right.setVisibility(View.VISIBLE);
        app_title_right.setText(title);
        // The drawable goes on the icon's background, not its image, and the click listener goes
        // on the whole right container.
        img_title_right.setBackgroundResource(drawable);
        lin_title_right.setOnClickListener(listener);
    }

    /**
     * 设置右侧的文案点击按钮
     *
     * @param title    标题
     * @param listener 点击事件
     */
    protected void setTitleRightText(String title, View.OnClickListener listener) {
        TextView app_title_right = getID(R.id.app_title_right);
        app_title_right.setVisibility(View.VISIBLE);
        app_title_right.setText(title);
        // Unlike the three-argument version, the listener is set on the text view only and the
        // right icon is left as it is.
        app_title_right.setOnClickListener(listener);
    }

    /**
     * 设置右边按钮是否显示
     *
     * @param isVisible
     */
    protected void setTitleRightTextIsVisible(boolean isVisible) {
        TextView app_title_right = getID(R.id.app_title_right);
        if (isVisible) {
            app_title_right.setVisibility(View.VISIBLE);
        } else {
            app_title_right.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮文案
     *
     * @param title
     */
    public void setTitleRightTextName(String title) {
        TextView app_title_right = getID(R.id.app_title_right);
        app_title_right.setVisibility(View.VISIBLE);
        app_title_right.setText(title);
    }

    /**
     * 设置右侧的文字颜色
     *
     * @param color
     */
    public void setTitleRightTextColor(int color) {
        TextView app_title_right = getID(R.id.app_title_right);
        app_title_right.setVisibility(View.VISIBLE);
        app_title_right.setTextColor(color);
    }

    /**
     * 跳转至Activity
     *
     * @param cls            Activity
     * @param isFinishNeeded 是否需要finsh
     */
    public void showActivity(Class<?> cls, boolean isFinishNeeded) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // When asked, finishes this screen after starting the new one, so back does not return
        // here.
        if (isFinishNeeded) {
            finish();
        }
    }

    protected void showProgressDialog(String msg) {
        // Reuses one dialog per activity; each call replaces its message and shows it again.
        progressDialog = getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void disProgressDialog() {
        // Does nothing when no dialog has been created yet, which onDestroy relies on.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            // Created lazily on first use; touches outside the dialog do not cancel it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            return progressDialog;
        } else {
            return progressDialog;
        }
    }


    protected void myStartActivity(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
    }

    protected void myStartActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void myStartActivity(String action, Uri uri) {
        // Starts whatever activity the system resolves for the action and URI, for example
        // ACTION_VIEW with a web URI.
        startActivity(new Intent(action, uri));
    }

    protected FragmentActivity getActivity() {
        return this;
    }

    /**
     * 收到退出登录广播时清除登录信息并跳转登录页
     */
    class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent counts as logout, since only BC_LOGOUT is registered: it clears
            // the SDK account, the cached user and the stored API token, then opens LoginActivity.
            // Every live BaseActivity has its own receiver, so each one runs these steps.
            if (null != intent) {
                SDKUtil.accountClean();
                MApplication.getInstance().removeUserBean();
                SharedPreferencesUtil.setParam("login_api_token", "");
                myStartActivity(LoginActivity.class);
            }

        }
    }
}
