/*
 * Downloads a URL to a file path on a new background thread. On success it reports the path on the
 * main thread through an optional listener. On failure it logs the error, deletes the file and
 * makes no callback.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 类描述：下载图片保存到本地，成功后在主线程回调
 */
public class ImageSaveUtils {

    private static final String TAG = "ImageSaveUtils";

    private OnDownloadListener onDownloadListener;

    public ImageSaveUtils() {
    }

    /**
     * 后台下载url到savePath
     */
    public void download(final String url, final String savePath) {
        new Thread(() -> {
            File file = new File(savePath);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // The connect and read steps each time out after 15 seconds, and either timeout
                // sends the download to the failure branch.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                // Try-with-resources closes both streams, and the finally block disconnects even
                // when the copy throws.
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "download failed: " + e);
                // Deleting the file removes a partial or empty file left behind by a failed copy.
                file.delete();
                return;
            }
            // 监听可能在download之后才设置，所以到主线程再取
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloaded(savePath);
                }
            });
        }).start();
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         *
         * @param savePath 保存的路径
         */
        void onDownloaded(String savePath);
    }
}
