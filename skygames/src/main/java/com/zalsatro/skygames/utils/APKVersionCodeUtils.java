/*
 * Reads the running app's own version code and version name from the package manager, looking up
 * the package by the context's own package name.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前应用的版本号、版本名
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields 0 here and "" in getVerName.
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
