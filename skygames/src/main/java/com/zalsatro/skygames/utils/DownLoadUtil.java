/*
 * A lazily created singleton wraps one OkHttpClient and downloads a URL asynchronously into a
 * directory under external storage. The saved file is named after the text following the URL's
 * last "/". Progress, success and failure are reported through OnDownloadListener. Only the most
 * recently started Call is kept, so CanceDownLoad cancels just the last download.
 */
package com.zalsatro.skygames.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadUtil {

    private final OkHttpClient okHttpClient;
    private static DownLoadUtil downloadUtil;
    /**
     * Overwritten by each download call, so earlier downloads can no longer be cancelled through
     * it.
     */
    private Call call;

    /**
     * Created on the first call, after which the same instance and client are returned.
     */
    public static DownLoadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownLoadUtil();
        }
        return downloadUtil;
    }

    private DownLoadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own worker thread, not the main thread, so listeners
        // that touch views must switch threads themselves.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here, and the catch below turns it into
                    // onDownloadFailed; a cancelled call also fails and ends in onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    String savePath = ensureDir(saveDir);
                    long total = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Worked example: 1024 of 4096 bytes gives 25, truncated toward zero. When
                        // the length is unknown, contentLength returns -1, and 2048 bytes then
                        // give -204800.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                       listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // 下载失败
                    listener.onDownloadFailed();
                } finally {
                    // Close errors are ignored so that closing the input stream does not stop the
                    // output stream from being closed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 取消下载
     */
    public void CanceDownLoad() {
        if(call != null)
            call.cancel();
    }
    /**
     * 判断下载目录是否存在，并返回其绝对路径
     */
    private String ensureDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false both when the directory already exists and when creating it fails;
        // createNewFile then leaves an existing path as it is. The absolute path is returned in
        // every case.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }


    /**
     * 从下载连接中解析出文件名
     */
    @NonNull
    private String getNameFromUrl(String url) {
        // Worked example: "a/b/game.apk" gives "game.apk", and "a/b.apk?x=1" keeps the query as
        // "b.apk?x=1". A URL without "/" gives index -1 + 1 = 0, so the whole URL is used.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
         void onDownloadSuccess(File file);
        /**
         * 下载进度
         */
         void onDownloading(int progress);
        /**
         * 下载失败
         */
         void onDownloadFailed();
    }
}
