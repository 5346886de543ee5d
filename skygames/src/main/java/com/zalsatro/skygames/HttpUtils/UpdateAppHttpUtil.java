/*
 * Implements the update library's HttpManager with OkHttp. asyncGet puts params in the query
 * string and asyncPost sends them as a form; both go through enqueue, which reads the whole body
 * as text. download streams a response into path/fileName and reports onBefore first, then
 * progress, then the file or an error. Every result after onBefore is posted through a main-looper
 * Handler, so the library's callbacks run on the UI thread.
 */
package com.zalsatro.skygames.HttpUtils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新用的网络请求（OkHttp），回调都在主线程
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * A separate client with OkHttp's default settings, so the longer timeouts configured in
     * HttpUtils do not apply here.
     */
    private OkHttpClient client = new OkHttpClient();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // url must be a valid http or https address; HttpUrl.parse returns null otherwise.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes keys and values, so callers pass them raw; a
                // null value leaves a bare key.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Here a null value becomes an empty field instead of a bare key.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null on.
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread before posting, since the UI thread
                // must not do network reads; the status is not checked, so an error page arrives
                // as a normal result.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * 下载到 path 文件夹下的 fileName
     */
    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore runs synchronously on the caller's thread, before the request is queued.
        callback.onBefore();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the same onError path as a network failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(path);
                    if (!dir.exists()) {
                        // If the folder cannot be created, opening the file below throws an
                        // IOException, which is reported through onError.
                        dir.mkdirs();
                    }
                    final File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported at all.
                    final long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Progress is a fraction, not a percentage: 4096 of 16384 bytes
                                // gives 0.25.
                                final float progress = sum * 1.0f / total;
                                // One Runnable is posted per read of up to 8192 bytes, so a large
                                // file queues many progress updates.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        response.close();
                    }
                    // Posted after the streams are closed, so the file is complete when the
                    // callback sees it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    postError(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Shared by network failures and by the status and stream errors in download.
     */
    private void postError(final FileCallback callback, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(String.valueOf(e.getMessage()));
            }
        });
    }
}
