/*
 * Shows a short or a long toast with the given text. Both methods must run on a thread that has a
 * Looper, normally the main thread.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 类描述：Toast提示
 */
public class ShowToast {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
