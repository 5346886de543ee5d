/*
 * Holds a hook for closing a loading dialog; calling it has no effect.
 */
package com.zalsatro.skygames.utils;

import android.app.Activity;

/**
 * 更新检查时的加载框：检查时不显示加载框，关闭时无事可做
 */
public class CProgressDialogUtils {

    public static void cancelProgressDialog(Activity activity) {
    }
}
