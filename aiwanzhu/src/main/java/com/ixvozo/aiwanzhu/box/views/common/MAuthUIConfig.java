/*
 * Builds the one-tap login page's texts and hands them to the given PhoneNumberAuthHelper; nothing
 * changes on that page until configAuthPage is called.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.app.Activity;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 说明：一键登录授权页的样式配置
 */
public class MAuthUIConfig {

    private final PhoneNumberAuthHelper authHelper;

    public MAuthUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    /**
     * 配置授权页
     */
    public void configAuthPage() {
        // Only the nav title, login button and switch-account texts are set here; everything else
        // is left as the builder leaves it.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText("一键登录")
                .setLogBtnText("本机号码一键登录")
                .setSwitchAccText("其他方式登录")
                .create());
    }
}
