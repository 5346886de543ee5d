/*
 * Downloads one URL to one local file on an AsyncTask background thread and reports the outcome
 * through DownLoaderListener. The body is streamed straight into mOut, replacing any file already
 * there. Both listener methods are called from doInBackground, so they run on the background
 * thread, not the UI thread. The task always returns null.
 */
package com.zalsatro.skygames.DownLoadUtils;

import android.os.AsyncTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Program Name: TaskDownLoader
 * Description: 一个下载，可以传输地址和保存位置以及结果
 */

public class TaskDownLoader extends AsyncTask {
    private static final String TAG = "TaskDownLoader";

    private String mURL;
    private String mOut;
    private DownLoaderListener mListener;

    public TaskDownLoader(String URL, String Out, DownLoaderListener Listener) {
        mURL = URL;
        mOut = Out;
        mListener = Listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            URL url = new URL(mURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            InputStream input = null;
            FileOutputStream out = null;
            try {
                // A 10-byte buffer with a flush after each write means one write per 10 bytes; a 1
                // MB body takes about 100,000 loop passes.
                byte[] buf = new byte[10];
                // getInputStream throws for HTTP error statuses such as 404, which reaches the
                // outer catch and calls onFailure.
                input = connection.getInputStream();
                out = new FileOutputStream(new File(mOut));
                int temp = 0;
                while ((temp = input.read(buf)) != -1) {
                    out.write(buf, 0, temp);
                    out.flush();
                }
                out.close();
                input.close();
            } finally {
                // Closes the streams when reading or writing throws before the explicit closes;
                // the connection is disconnected in every case.
                closeQuietly(out);
                closeQuietly(input);
                connection.disconnect();
            }
            // onSuccess sits inside the try, so an exception thrown by the listener here is caught
            // and followed by onFailure.
            mListener.onSuccess(mOut);
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFailure();

        }
        return null;
    }

    /**
     * Swallows close errors so they do not replace an exception from the transfer itself.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 下载回调接口
     */
    public interface DownLoaderListener {

        /*
         * 下载成功后回调，回传下载文件的保存地址
         * @param downloadLocalPath
         */
        void onSuccess(String downloadLocalPath);

        /**
         * 出现异常后的回调
         */
        void onFailure();
    }
}
