package com.zalsatro.skygames.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 更新检查时的加载框
 */
public class CProgressDialogUtils {

    private static ProgressDialog sProgressDialog;

    /**
     * 关闭 activity 上显示的加载框
     */
    public static void cancelProgressDialog(Activity activity) {
        if (sProgressDialog != null && sProgressDialog.getOwnerActivity() == activity) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.cancel();
            }
            sProgressDialog = null;
        }
    }
}
