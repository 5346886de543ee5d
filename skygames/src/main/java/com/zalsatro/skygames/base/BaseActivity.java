/*
 * Abstract base for the app's activities that fixes the start-up order in onCreate. The activity
 * is added to AppManager, the setContentView hook runs, views are bound and the status bar is
 * styled. A local receiver for the log-out broadcast is registered, then initUI, initData,
 * initEvent and startFunction run in that order. It also supplies title-bar, toast,
 * progress-dialog and activity-start helpers. onDestroy dismisses the dialog, unregisters the
 * receiver and removes the activity from AppManager.
 */
package com.zalsatro.skygames.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.appmanager.AppManager;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.utils.ShowToast;
import com.zalsatro.skygames.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created lazily by getProgressDialog and reused for every later showProgressDialog call;
     * onDestroy dismisses it.
     */
    protected ProgressDialog progressDialog;

    /**
     * getClass() gives the runtime subclass, so each subclass gets its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Registered in onCreate and unregistered in onDestroy, one receiver per activity instance.
     */
    private DynamicReceiver dynamicReceiver;
    private IntentFilter intentFilter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);

        // The layout must be in place before ButterKnife.bind, which looks up views in the content
        // view; the init hooks after it rely on both.
        setContentView();
        ButterKnife.bind(this);

        //透明状态栏,实现全屏效果
        StatusBarUtil.transparencyBar(BaseActivity.this);
        //更改状态栏字体颜色
        StatusBarUtil.StatusBarLightMode(BaseActivity.this);

        intentFilter = new IntentFilter();
        // Only the log-out action reaches this receiver.
        intentFilter.addAction(MApplication.have_new_login_out); // 退出登录广播

        dynamicReceiver = new DynamicReceiver(); //实例化广播接收器
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(dynamicReceiver, intentFilter);


        // Subclasses can rely on this order: views first, then data, then listeners, then the
        // starting logic.
        initUI();
        initData();
        initEvent();
        startFunction();
    }



    // 布置界面
    protected abstract void setContentView();

    // 初始化界面控件
    protected abstract void initUI();

    // 初始化数据
    protected abstract void initData();

    // 程序逻辑
    protected abstract void initEvent();

    // 开始逻辑
    protected abstract void startFunction();


    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled; results for any other code are ignored.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // Any single denied entry sets haveAll to false; for results {GRANTED, DENIED} the
                // toast shows. An empty result array leaves haveAll true, so no toast is shown.
                boolean haveAll = true;
                for (int n : grantResults) {
                    if (n != PackageManager.PERMISSION_GRANTED) {
                        haveAll = false;
                    }
                }
                if (!haveAll) {
                    ToastMessage("请在【设置】-【应用管理】中启用 存储 拍照");
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired across these two callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity pauses, using the decor view's window token.
        hideKeyboard();
        MobclickAgent.onPause(this);
        super.onPause();
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }

        /*
     * 该Activity的生命周期结束时候会被调用
     */

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window being
        // torn down.
        disProgressDialog();
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dynamicReceiver); // 取消广播接收器
        // 结束Activity&从堆栈中移除
        AppManager.getAppManager().finishActivity(this);
    }


    /*
     * 简单提醒对话框
     */
    protected void showAlertDialogMessage(String title, String msg, DialogInterface.OnClickListener listener) {
        // The "好" button runs the caller's listener, and "取消" only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("好", listener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 动态注册广播接收器
     */
    class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the user bean and the saved login name and password, then opens
            // LoginActivity. Every live BaseActivity has its own receiver, so one broadcast runs
            // this in each of them.
            if (intent != null) {
                MApplication.getInstance().removeUserBean();
                SharedPreferencesUtils.setParam("login_user_name", "");
                SharedPreferencesUtils.setParam("login_user_passwd", "");
                myStartActivity(LoginActivity.class);
            }
        }
    }


    /**
     * showTitleBack wires the left title area to this method, so a subclass overriding it changes
     * what the back button does.
     */
    protected void goBack() {
        finish();
    }


    /**
     * The cast is unchecked; the caller's declared type decides it, and a mismatch throws
     * ClassCastException where the result is assigned.
     */
    protected <T extends View> T getID(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Returns silently when there is no application instance; ToastMessageLong has no such check.
     */
    protected void ToastMessage(String msg) {
        if (MApplication.getInstance() == null) {
            return;
        }
        ShowToast.ShowShortToast(MApplication.getInstance(), msg);
    }

    protected void ToastMessageLong(String msg) {
        Toast.makeText(MApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The title helpers assume the layout contains the shared title-bar ids; a missing id gives
     * null and a NullPointerException here.
     */
    protected void setTitleText(String name) {
        TextView title = getID(R.id.app_title);
        title.setText(name);

    }

    /**
     * Clears any earlier center content, then returns the container, not the added view.
     */
    protected View setTitleCenter(View view) {
        LinearLayout title_center = getID(R.id.lin_title_center);
        title_center.removeAllViews();
        title_center.addView(view);
        return title_center;
    }

    /**
     * Makes the back icon visible and puts the click listener on the whole left container, not
     * only the icon.
     */
    protected void showTitleBack() {
        LinearLayout title_back = getID(R.id.lin_title_left);
        ImageView img_title_left = getID(R.id.img_title_left);
        img_title_left.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Changes only the image and listener; the image's visibility is left as the layout set it.
     */
    protected void setTitleRightImg(int resId, View.OnClickListener onClickListener) {
        LinearLayout title_right = getID(R.id.lin_title_right);
        ImageView report = getID(R.id.img_title_right);
        report.setImageResource(resId);
        title_right.setOnClickListener(onClickListener);
    }

    /**
     * Sets the drawable as the image's background, not its source, and puts the listener on the
     * whole right container.
     */
    protected void setTitleRightText(String name, int bgDrawable, View.OnClickListener onClickListener) {
        LinearLayout title_right = getID(R.id.lin_title_right);
        TextView add = getID(R.id.app_title_right);
        ImageView report = getID(R.id.img_title_right);
        report.setVisibility(View.VISIBLE);
        add.setVisibility(View.VISIBLE);
        add.setText(name);
        report.setBackgroundResource(bgDrawable);
        title_right.setOnClickListener(onClickListener);
    }

    /**
     * The listener goes on the text view alone, unlike the other overload, which uses the
     * container.
     */
    protected void setTitleRightText(String name, View.OnClickListener onClickListener) {
        TextView add = getID(R.id.app_title_right);
        add.setVisibility(View.VISIBLE);
        add.setText(name);
        add.setOnClickListener(onClickListener);
    }

    protected void setTitleRightTextIsVisible(boolean isVisibility) {
        TextView add = getID(R.id.app_title_right);
        if (isVisibility) {
            add.setVisibility(View.VISIBLE);

        } else {
            add.setVisibility(View.GONE);
        }

    }

    public void setTitleRightTextName(String name) {
        TextView add = getID(R.id.app_title_right);
        add.setVisibility(View.VISIBLE);
        add.setText(name);
    }

    public void setTitleRightTextColor(int color) {
        TextView add = getID(R.id.app_title_right);
        add.setVisibility(View.VISIBLE);
        add.setTextColor(color);
    }

    /**
     * With finish true, the current activity finishes right after starting the new one.
     */
    public void showActivity(Class<?> activity, boolean finish) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult; the list covers the camera and storage
     * permissions named in that method's toast.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Reuses one dialog, so each call only replaces the message of the same instance.
     */
    protected void showProgressDialog(String msg) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void disProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Touches outside do not close it; the back key still cancels it, and the cancel
            // listener does nothing.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
        }
        return progressDialog;
    }


    protected void myStartActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }


    protected void myStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle just starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Implicit intent built from an action and URI; with no matching handler startActivity throws
     * ActivityNotFoundException.
     */
    protected void myStartActivity(String action, Uri uri) {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
    }

    /**
     * Returns this activity, giving subclasses the same getActivity() call that fragments have.
     */
    protected FragmentActivity getActivity() {
        return BaseActivity.this;
    }
}
