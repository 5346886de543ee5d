/*
 * Writes error-level logs only when the application's debug flag is set, and logs the text "null"
 * in place of a null message.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.util.Log;

import com.ixvozo.aiwanzhu.box.common.base.MApplication;

/**
 * 类描述：日志，只在调试时输出
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        if (MApplication.IS_DEBUG) {
            Log.e(tag, msg == null ? "null" : msg);
        }
    }
}
