/*
 * Shows a message in a short-duration toast on the given context.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间的提示
 */
public class ShowToast {

    public static void ShowShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
