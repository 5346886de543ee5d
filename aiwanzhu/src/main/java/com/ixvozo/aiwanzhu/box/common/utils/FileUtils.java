/*
 * Returns the path of the app's cache directory and prefers the external cache when external
 * storage is mounted.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 类描述：文件目录
 */
public class FileUtils {

    /**
     * 缓存目录：有外部存储用外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so this falls back to
        // the internal cache.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
