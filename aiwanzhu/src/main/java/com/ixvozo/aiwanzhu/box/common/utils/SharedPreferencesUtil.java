/*
 * Reads and writes values in one private preferences file and picks the typed getter or setter
 * from the runtime type of the value or default.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvozo.aiwanzhu.box.common.base.MApplication;

/**
 * 类描述：SharedPreferences存取，值的类型跟随默认值/写入值（写入String、Boolean、Long，读取另有Integer）
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp() {
        return MApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，其他类型按字符串保存
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Integers and every other type end up here and are stored as text, with null stored
            // as an empty string. A value saved this way must be read back with a string default,
            // because getInt on a string entry throws ClassCastException.
            editor.putString(key, object == null ? "" : String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * 读取数据，返回与默认值相同的类型
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // If the default is null, a missing key returns null. Any other default is converted to
        // its string form before the lookup.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
