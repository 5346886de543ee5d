/*
 * Gathers file helpers: reading a text file from assets, choosing a cache directory path, and
 * launching the system installer for an APK file.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件相关：assets 文件内容、缓存目录、安装 APK
 */
public class FileUtils {

    /**
     * 读取 assets 下的文本文件，读取失败返回 ""
     */
    public static String getContent(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "utf-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings and none are added back, so a multi-line file
                    // comes back as one joined line.
                    sb.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // If reading fails part way, the text read so far is still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        // getExternalCacheDir can return null even when storage reports mounted, hence the second
        // check.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }

    /**
     * 安装 APK（7.0 以上通过 FileProvider）
     */
    public static void installAPk(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.cy.youcksy.gysy.file.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
