/*
 * Stores and reads single values in the app's private "share_data" preferences file, choosing the
 * typed put or get call from the runtime type of the value or default. MApplication.getInstance()
 * must already be set before any call.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsatro.skygames.MApplication;

/**
 * 保存简单的设置和数据，值的类型由传入的值（读取时由默认值）决定：String、Integer、Boolean、Float、Long
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return MApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据；null 会删除这个键
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object == null || object instanceof String) {
            // Putting a null String removes the key; unlisted types, e.g. a Double, are stored as
            // their toString text and can only be read back as a String.
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 读取数据，没有保存过时返回 defaultObject
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A String or null default reads a String; reading a key stored with another type throws
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
