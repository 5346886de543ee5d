/*
 * Keeps the running Application in a static field for global access and stores the logged-in user
 * as Gson JSON under one SharedPreferences key through SharedPreferencesUtils. Login state is
 * worked out each time by parsing that JSON again; an empty value means logged out. Also holds the
 * broadcast action names and builds the encoded luck-draw page address from the current base URL
 * and token.
 */
package com.zalsatro.skygames;

import android.app.Application;
import android.text.TextUtils;

import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 应用入口：保存当前登录用户，提供全局的广播名称
 */
public class MApplication extends Application {

    /**
     * 退出登录广播（BaseActivity 接收）
     */
    public static String have_new_login_out = "com.zalsatro.skygame.login_out";
    /**
     * 下载状态变化广播（NorProgressButton 下载完成时也直接发送这个值）
     */
    public static String hav_new_download = "com.zalsatro.skygame.download";

    /**
     * SharedPreferences 中保存登录用户（Gson 的 JSON）的键
     */
    private static final String USER_BEAN = "user_bean";

    /**
     * Null until onCreate runs.
     */
    private static MApplication instance;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // DownloadManagerUtils 和 MainActivity 的更新下载都通过 FileDownloader
        FileDownloader.setupOnApplicationOnCreate(this);
    }

    /**
     * 当前登录的用户，没有登录返回 null
     */
    public LoginBean.LoginDataEntity getUserBean() {
        // Reads and parses on every call, so there is no cached copy to go stale after a save or
        // remove.
        String json = (String) SharedPreferencesUtils.getParam(USER_BEAN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, LoginBean.LoginDataEntity.class);
    }

    public void saveUserBean(LoginBean.LoginDataEntity userBean) {
        SharedPreferencesUtils.setParam(USER_BEAN, new Gson().toJson(userBean));
    }

    public void removeUserBean() {
        // Writing an empty string is enough to log out, because getUserBean treats empty as no
        // user.
        SharedPreferencesUtils.setParam(USER_BEAN, "");
    }

    public boolean getUserIsLogin() {
        // Parses the stored JSON only to test it for null.
        return getUserBean() != null;
    }

    /**
     * 流星抽奖页面的地址（带当前用户的 api_token），URL 编码后传给 LuckDrawWebActivity，那里会解码
     */
    public String getLuckDrawUrl() {
        String token = "";
        LoginBean.LoginDataEntity userBean = getUserBean();
        // With no user or token the URL still ends in "api_token=" with an empty value.
        if (userBean != null && userBean.getApi_token() != null) {
            token = userBean.getApi_token();
        }
        // HttpUtils.getInstance refreshes Url from the settings first, so the current base address
        // is used.
        String url = HttpUtils.getInstance().Url + "Personal/luckDraw?api_token=" + token;
        try {
            // Encodes the whole URL as one value: e.g. "?" becomes "%3F" and "=" becomes "%3D".
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this unencoded fallback is not reached in practice.
            return url;
        }
    }
}
