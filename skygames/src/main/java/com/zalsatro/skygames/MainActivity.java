/*
 * Hosts the app's five-tab home screen and runs the startup update check. setContentView binds the
 * views, requests camera and storage permissions, and wires five fragments to the bottom
 * RadioGroup through FragmentTabAdapter; a listener moves a marker image under the chosen tab.
 * initData calls showAppUpdateDia, which first needs both storage permissions; if either is
 * missing it only asks for them, and onRequestPermissionsResult retries the check once both are
 * granted and no check has started yet. A found update opens a dialog that downloads and installs
 * the APK, while noNewApp leads to getLogoAd, which saves splash-ad data in preferences and caches
 * its image. Pressing back twice within two seconds exits.
 */
package com.zalsatro.skygames;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.TaskDownLoader;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.HttpUtils.UpdateAppHttpUtil;
import com.zalsatro.skygames.adapter.FragmentTabAdapter;
import com.zalsatro.skygames.appmanager.AppManager;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.LogoAdBean;
import com.zalsatro.skygames.fragment.FifthPageFragment;
import com.zalsatro.skygames.fragment.FirstPageNewFragment;
import com.zalsatro.skygames.fragment.FourPageFragment;
import com.zalsatro.skygames.fragment.SecondPageFragment;
import com.zalsatro.skygames.fragment.ThirdPageFragment;
import com.zalsatro.skygames.utils.APKVersionCodeUtils;
import com.zalsatro.skygames.utils.CProgressDialogUtils;
import com.zalsatro.skygames.utils.FileUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.socialize.UMShareAPI;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class MainActivity extends BaseActivity {
    /**
     * These fields are package-private so the binder in the same package can assign them.
     * ButterKnife.bind in setContentView sets them, and they are null before that call.
     */
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.tab_1)
    RadioButton tab1;
    @BindView(R.id.tab_2)
    RadioButton tab2;
    @BindView(R.id.tab_3)
    RadioButton tab3;
    @BindView(R.id.tab_4)
    RadioButton tab4;
    @BindView(R.id.tab_5)
    RadioButton tab5;
    @BindView(R.id.main_bottom_tabs)
    RadioGroup mainBottomTabs;
    @BindView(R.id.img_bottom_1)
    ImageView imgBottom1;
    @BindView(R.id.img_bottom_2)
    ImageView imgBottom2;
    @BindView(R.id.img_bottom_3)
    ImageView imgBottom3;
    @BindView(R.id.img_bottom_4)
    ImageView imgBottom4;
    @BindView(R.id.img_bottom_5)
    ImageView imgBottom5;
    /**
     * Marker images in tab order. Index i must match tab i and fragment i, because the listener
     * shows only the image at the selected index.
     */
    List<ImageView> imgsList;

    /**
     * The list order fixes each tab index. The listener casts index 3 to FourPageFragment and
     * index 4 to FifthPageFragment, so reordering this list breaks those casts.
     */
    List<Fragment> fragments;
    FragmentTabAdapter tabAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
        // Binding must come after the layout is set so the ids resolve, and before the tab fields
        // are used below.
        ButterKnife.bind(this);

        /**
         * 检测SDCard读写权限
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Counts the ungranted permissions among the three in PERMISSIONS_STORAGE. If any one
            // is missing, a single request asks for all three with code REQUEST_EXTERNAL_STORAGE.
            // The check is skipped on API 21 and below.
            int length = 0;
            for (String str : PERMISSIONS_STORAGE) {
                if (ActivityCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    length++;
                }
            }
            if (length > 0) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        }

        //底部导航处理
        imgsList = new ArrayList<>();
        imgsList.add(imgBottom1);
        imgsList.add(imgBottom2);
        imgsList.add(imgBottom3);
        imgsList.add(imgBottom4);
        imgsList.add(imgBottom5);

        //底部导航栏功能实现（Fragments+RadioButton实现底部导航功能。首先准备好Fragment集合）
        fragments = new ArrayList<>();
        //五个页面全部放进Fragment集合中。
        fragments.add(new FirstPageNewFragment());
        fragments.add(new SecondPageFragment());
        fragments.add(new ThirdPageFragment());
        fragments.add(new FourPageFragment());
        fragments.add(new FifthPageFragment());
        // The adapter places the fragments in main_content and switches them as mainBottomTabs
        // changes. The listener below receives the 0-based index of the chosen tab.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.main_content, mainBottomTabs);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
                // position is written only here.
                position = index;
                // Index 3 (the fourth tab) calls updateData on FourPageFragment, and index 4 (the
                // fifth tab) calls onRefresh on FifthPageFragment, each time the tab is chosen.
                // The other tabs get no refresh call here.
                if (3==position){
                    FourPageFragment mFourPageFragment = (FourPageFragment) fragments.get(index);
                    mFourPageFragment.updateData();
                }else if (4==position){
                    FifthPageFragment mFifthPageFragment = (FifthPageFragment) fragments.get(index);
                    mFifthPageFragment.onRefresh();
                }

                // Hides every marker and then shows only the one at index. For example, index 2
                // leaves imgBottom3 visible and the other four invisible.
                for (int i1 = 0; i1 < imgsList.size(); i1++) {
                    imgsList.get(i1).setVisibility(View.INVISIBLE);
                    if (i1 == index) {
                        imgsList.get(i1).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // If storage permission is still missing, this only requests it, and the check resumes in
        // onRequestPermissionsResult.
        showAppUpdateDia();//檢測版本跟新
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to the share SDK without filtering by request code,
        // so its share callbacks can complete.
        super.onActivityResult(requestCode, resultCode, data);
        /*第三方分享回调*/
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission requests use code 1, so this also runs after the startup request made in
        // setContentView. updateCheckStarted prevents a second check once one has begun.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && !updateCheckStarted) {
            // Only the two storage permissions are checked, so a denied camera permission does not
            // block the update check. If either storage permission is denied, neither the update
            // check nor the ad request runs here.
            for (String str : PERMISSIONS_STORAGE_) {
                if (ActivityCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            showAppUpdateDia();
        }
    }


    @Override
    protected void initEvent() {

    }



    /**
     * 检测SDCard读写权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * These three are requested together at startup. The update check uses the separate two-entry
     * PERMISSIONS_STORAGE_.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private int position = 0;//导航位置
    /**
     * Set to true just before the update request is built, so onRequestPermissionsResult never
     * starts a second check.
     */
    private boolean updateCheckStarted = false;//是否已开始版本检测
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means no such press
     * yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches super, so the key alone does not finish this
        // activity; exit decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Worked case: a first press at 10000 ms with exitTime 0 gives a gap over 2000, so the
        // hint shows and exitTime becomes 10000. A second press at 11500 gives a gap of 1500, so
        // the app exits. A press at 12500 instead would show the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastMessage("再按一次退出游戏天空");
            exitTime = System.currentTimeMillis();
        } else {
            // AppManager finishes the activities it tracks before System.exit ends the process.
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }

    /*APK更新检查权限*/
    private static String[] PERMISSIONS_STORAGE_ = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * APK是否更新
     */


    private void showAppUpdateDia(){
        // The same check as at startup, but only for the two storage permissions. Returning right
        // after the request leaves the rest to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int length = 0;
            for (String str : PERMISSIONS_STORAGE_) {
                if (ActivityCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    length++;
                }
            }
            if (length > 0) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE_, REQUEST_EXTERNAL_STORAGE);
                return;
            }
        }


        updateCheckStarted = true;
        // The token stays empty when the application holds no user bean or the bean has no
        // api_token. The request is still sent, with an empty api_token.
        String token = "";
        /*access token*/
        MApplication mApplication = MApplication.getInstance();
        if (mApplication.getUserBean() != null && mApplication.getUserBean().getApi_token() != null) {
            token = mApplication.getUserBean().getApi_token();
        }

        //检查APK是否需要更新
        Map<String, String> params = new HashMap<>();
        params.put("channel", "youcsky");
        params.put("api_token", token);
        // The signature is computed while params holds only channel and api_token, so it covers
        // just those two entries.
        String signature = HttpUtils.getEncrypt(params);
        params.put("signature", signature);

        // UpdateAppManager posts params through UpdateAppHttpUtil to the getAppVersion endpoint
        // and hands the response body to parseJson. The bean that comes back decides whether
        // hasNewApp or noNewApp runs.
        new UpdateAppManager
                .Builder()
                .setActivity(MainActivity.this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(HttpUtils.getInstance().Url + "Index/getAppVersion/")
                .setPost(true)
                .setParams(params)
                .setTargetPath(DownloadManagerUtils.getInstance().SAVE_FILE_FOLDER + "/")
                .build()
                .checkNewApp(new UpdateCallback() {

                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            LogUtil.e(TAG, json);
                            // getString throws if code, message, data or force is missing. The
                            // JSONException is caught, and parseJson returns the empty bean.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            // Any code other than "200" shows the server's message as a toast and
                            // returns the empty bean.
                            if ("200".equals(code)) {
                                JSONObject json2 = jsonObject.getJSONObject("data");

                                String force = json2.getString("force");
                                // constraint starts as true, so any force value except "0" makes
                                // the update mandatory. For example, "0" gives false, while "1" or
                                // "2" gives true.
                                boolean constraint=true;
                                if ("0".equals(force)) {//不强制更新
                                    constraint = false;
                                } else if ("1".equals(force)) {//强制更新
                                    constraint = true;
                                }

                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate((Integer.parseInt(json2.optString("code"))>APKVersionCodeUtils.getVersionCode(MainActivity.this)) ? "Yes" : "No")
                                        //（必须）新版本号，
                                        .setNewVersion(json2.optString("version"))
                                        //（必须）下载地址
                                        .setApkFileUrl(json2.optString("url"))
                                        //（必须）更新内容
                                        .setUpdateLog(json2.optString("content"))
                                        //更新大小
                                        .setTargetSize(json2.optString("size"))
                                        //（必须）是否强制更新
                                        .setConstraint(constraint);//force

                            } else {
                                ToastMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp
                     * @param updateAppManager
                     */
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // The download and install run through showDiyDialog's own FileDownloader
                        // task. updateAppManager is not used.
                        LogUtil.e("MainActivity", "有新版本了===");
                        //自定义对话框
                        showDiyDialog(updateApp);
                    }


                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                        // Closes this activity's progress dialog after the request ends, whatever
                        // the outcome.
                        CProgressDialogUtils.cancelProgressDialog(MainActivity.this);
                    }

                    /**
                     * 网路请求失败/没有新版本
                     *
                     * @param error
                     */
                    @Override
                    public void noNewApp(String error) {

                        LogUtil.e("MainActivity", "没有新版本===" + error);
                        // The splash ad is fetched only on this path, so no ad request is made
                        // when an update is found.
                        getLogoAd();

                    }
                });
    }

    /**
     * 自定义对话框
     *
     * @param updateApp
     */
    private void showDiyDialog(UpdateAppBean updateApp) {
        // Each text below falls back to a placeholder when its bean value is null or empty, since
        // TextUtils.isEmpty covers both cases.
        String target_size = updateApp.getTargetSize();
        String update_log = updateApp.getUpdateLog();

        String msg_size = "";
        if (!TextUtils.isEmpty(target_size)) {
            msg_size = "更新大小：" + target_size;
        } else {
            msg_size = "更新大小：" + "暂无更新大小";
        }

        String version_txt = "";
        if (!TextUtils.isEmpty(updateApp.getNewVersion())) {
            version_txt = "版本号：" + updateApp.getNewVersion();
        } else {
            version_txt = "版本号：" + "暂无更新版本号";
        }

        String upp_msg = "";
        if (!TextUtils.isEmpty(update_log)) {
            upp_msg = update_log;
        } else {
            upp_msg = "暂无更新内容";
        }

        //返回键是否可取消
        final boolean cancelOutSide = true != updateApp.isConstraint();

        // A forced update (constraint true) passes false here, so the dialog can't be dismissed
        // and the user can only download. Otherwise it can be cancelled.
        final AlertDialog dialog = BaseDialog.createDialogCancelOutSide(MainActivity.this,
                R.layout.dia_update_app, Gravity.CENTER, cancelOutSide);

        // These lookups rely on the dialog's layout already being in place when
        // createDialogCancelOutSide returns.
        final TextView tv_version = dialog.findViewById(R.id.tv_version);
        final TextView tv_apk_size = dialog.findViewById(R.id.tv_apk_size);
        final TextView tv_update_content = dialog.findViewById(R.id.tv_update_content);
        final TextView tv_update_btn = dialog.findViewById(R.id.tv_update_btn);
        final LinearLayout ll_progress_layout = dialog.findViewById(R.id.ll_progress_layout);
        final ProgressBar progressBar = dialog.findViewById(R.id.progress);
        final TextView tv_progress1 = dialog.findViewById(R.id.tv_progress1);
        final TextView tv_progress2 = dialog.findViewById(R.id.tv_progress2);

        tv_version.setText(version_txt);
        tv_apk_size.setText(msg_size);

        //更新的文字信息换行
        String up_msg = upp_msg.replace("\\n", "\n");
        tv_update_content.setText(up_msg);

        // The 0 to 100 scale matches the percentage computed in progress.
        progressBar.setMax(100);
        tv_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden during the download so a second download can't start. error
                // shows the button again.
                tv_update_btn.setVisibility(View.GONE);
                ll_progress_layout.setVisibility(View.VISIBLE);
                // The save path is left to FileDownloader, and completed reads it back with
                // task.getPath().
                FileDownloader.getImpl().create(updateApp.getApkFileUrl())
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // long arithmetic avoids overflow on large files; unknown size shows 0
                                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                                // Example: 3,000,000 of 12,000,000 bytes gives 25, shown as 25%
                                // and 25/100.
                                progressBar.setProgress(progress);
                                tv_progress1.setText(progress+"%");
                                tv_progress2.setText(progress+"/100");

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // The installer is launched with the downloaded path before the
                                // dialog is dismissed.
                                FileUtils.installAPk(MainActivity.this, task.getPath());
                                dialog.dismiss();
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // After the three automatic retries fail, the progress row is
                                // hidden and the button comes back as a retry button; its click
                                // starts a fresh download.
                                ll_progress_layout.setVisibility(View.GONE);
                                tv_update_btn.setVisibility(View.VISIBLE);
                                tv_update_btn.setText("再试一次");
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }
                        }).setAutoRetryTimes(3)
                        .start();
            }
        });
    }


    /**
     * 获取Lodo广告
     */
    private void getLogoAd() {
        // Posts with null params to the start-page ad endpoint. AllCallback parses the reply into
        // LogoAdBean.
        HttpUtils.getInstance().post(null,
                "Index/getStartPageAD",
                new AllCallback<LogoAdBean>(LogoAdBean.class) {
                    @Override
                    public void onResponse(LogoAdBean response) {
                        if (response != null) {
                            // Anything but a non-null response with code 200 and non-null data is
                            // ignored, so the values saved earlier stay unchanged.
                            if (response.getCode() == 200) {//请求成功
                                if (response.getData() != null) {
                                    // The image is cached in the external cache directory, which
                                    // is created only if it is absent.
                                    File dirs = new File(getApplicationContext().getExternalCacheDir().getAbsolutePath());
                                    if (!dirs.exists()) {
                                        dirs.mkdirs();
                                    }
                                    try {
                                        URL httpUrl = new URL(response.getData().getIcon());
                                        // The saved file name is the last segment of the URL's
                                        // file part. For example, a file part /img/ad/logo.png is
                                        // stored as logo.png in the cache directory.
                                        String path = httpUrl.getFile();
                                        String fileName = new File(path).getName();
                                        String diskPath = dirs.getAbsoluteFile() + "/" + fileName;

                                        // All three values are saved on every successful response.
                                        // splash_game_icon holds the local path where the image is
                                        // or will be cached.
                                        SharedPreferencesUtils.setParam("splash_game_type", response.getData().getGame_type());
                                        SharedPreferencesUtils.setParam("splash_game_id", response.getData().getGame_id());
                                        SharedPreferencesUtils.setParam("splash_game_icon", diskPath);

                                        LogUtil.e(TAG, diskPath);

                                        // An image already cached under the same name is reused
                                        // without downloading. Both download callbacks are empty,
                                        // so the result is not reported.
                                        if (!new File(diskPath).exists()) {
                                            TaskDownLoader task = new TaskDownLoader(response.getData().getIcon(),
                                                    diskPath,
                                                    new TaskDownLoader.DownLoaderListener() {

                                                        @Override
                                                        public void onSuccess(String resultpath) {

                                                        }

                                                        @Override
                                                        public void onFailure() {

                                                        }
                                                    });
                                            task.execute();
                                        }

                                    } catch (Exception e) {
                                        // Any failure here, such as a malformed icon URL, is only
                                        // printed. If it happens after the three setParam calls,
                                        // those values stay saved.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

}
