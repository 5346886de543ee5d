/*
 * Downloads one URL to a file on a new background thread and reports connect, progress, completion
 * or failure on the main thread. Bytes go into a temporary file next to the target, which is
 * renamed into place only after the whole stream has been written. Any exception on the way,
 * including a failed rename, deletes the temporary file and reaches onDownloadError instead of
 * onDownloadComplete.
 */
package com.zalsatro.skygames.circle;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一张 GIF 到指定文件。在子线程下载，回调都在主线程，
 * 所以 download 之后再 setOnDownloadListener 也能收到回调。
 */
public class GifDownloadUtils {

    private Handler handler = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * @param url      图片地址
     * @param savePath 保存的文件；先写入 savePath + ".tmp"，下载完整后再改名，
     *                 这样没下载完的文件不会被当成缓存
     */
    public void download(final String url, final String savePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(savePath + ".tmp");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                    // getContentLength returns -1 when the server gives no length. The progress
                    // branch below then never runs, so only the connect and completion or error
                    // events fire.
                    final int fileLength = connection.getContentLength();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadConnect(fileLength);
                        }
                    });
                    // If the directories cannot be made, the FileOutputStream below throws and the
                    // outer catch handles it.
                    File parent = tmp.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    in = connection.getInputStream();
                    out = new FileOutputStream(tmp);
                    byte[] buf = new byte[4096];
                    long sum = 0;
                    int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Progress is an integer percent: 2048 of 8192 bytes gives 2048 * 100
                            // / 8192 = 25. sum is a long, so sum * 100 stays exact past int range.
                            if (fileLength > 0) {
                                final int progress = (int) (sum * 100 / fileLength);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadUpdate(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        // The finally block closes both streams and the connection even when
                        // reading throws. The exception then skips the rename, so an unfinished
                        // file never takes the target's name.
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        connection.disconnect();
                    }
                    final File file = new File(savePath);
                    // renameTo reports failure by returning false rather than throwing. Throwing
                    // here routes that case to the same catch, which deletes the temporary file.
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed: " + file);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete(file);
                        }
                    });
                } catch (final Exception e) {
                    // Removes the partial file so it is not left beside the target; if it does not
                    // exist, delete just returns false.
                    tmp.delete();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 在主线程执行；还没有设置监听时不回调
     */
    private void post(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    runnable.run();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadConnect(int fileLength);

        void onDownloadUpdate(int progress);

        void onDownloadComplete(Object info);

        void onDownloadError(Exception e);
    }
}
