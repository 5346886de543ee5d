/*
 * Keeps an account string and a device uuid in a private preferences file. Every static method
 * opens that file through the application instance. Reads return an empty string when the key is
 * missing. Writes use apply, so the value changes in memory at once and is saved to disk in the
 * background.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvozo.aiwanzhu.box.common.base.MApplication;

/**
 * 类描述：SDK共用的账号信息（"账号|密码|token"）和设备uuid
 */
public class SDKUtil {

    private static final String FILE_NAME = "sdk_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_UUID = "uuid";

    private static SharedPreferences getSp() {
        return MApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 清除保存的账号
     */
    public static void accountClean() {
        getSp().edit().remove(KEY_ACCOUNT).apply();
    }

    /**
     * 读取账号，没有时返回""
     */
    public static String accountGet() {
        return getSp().getString(KEY_ACCOUNT, "");
    }

    /**
     * 保存账号，格式 账号|密码|token
     */
    public static void accountWrite(String account) {
        // The string is stored exactly as given; the callers build the account|password|token
        // layout.
        getSp().edit().putString(KEY_ACCOUNT, account).apply();
    }

    /**
     * 读取uuid，没有时返回""
     */
    public static String uuidGet() {
        return getSp().getString(KEY_UUID, "");
    }

    public static void uuidSet(String uuid) {
        getSp().edit().putString(KEY_UUID, uuid).apply();
    }
}
