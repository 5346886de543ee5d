/*
 * Singleton HTTP client for the app's API. Each call builds a form or multipart body, adds the
 * stored login token where the method does so, and posts it to the base URL plus path through one
 * shared OkHttpClient. The response body is read and parsed with Gson into the callback's class on
 * OkHttp's worker thread, then the result or error is posted to the main thread. The base URL is
 * read on every request, so changing the stored setting takes effect on the next call.
 */
package com.ixvozo.aiwanzhu.box.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 类描述：网络请求工具类。表单POST到 基础地址+path，返回的JSON用Gson解析后在主线程回调。
 * 基础地址每次请求时读取：SharedPreferences "settings" 的 base_url，没有则用 R.string.base_url。
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * Every uploaded image part is labelled JPEG because images are recompressed to JPEG before
     * sending.
     */
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static HttpUtils instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();

    private HttpUtils() {
        // One client for all requests, so connection pooling and these timeouts apply to every
        // call.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * 普通请求，已登录时带上api_token
     */
    public <T> void post(Map<String, String> params, String path, AllCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // The token is added after the caller's params, so a stored token overrides any api_token
        // the caller set; null values are sent as empty strings.
        for (Map.Entry<String, String> entry : withToken(params).entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(path, builder.build(), callback);
    }

    /**
     * 登录注册类请求，不自动带api_token（需要的由调用方放进params）
     */
    public <T> void postLogin(Map<String, String> params, String path, AllCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Unlike post, a null map is checked here, and a null map gives an empty form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(path, builder.build(), callback);
    }

    /**
     * 上传一张图片，按quality压缩成JPEG
     */
    public <T> void postFile(Map<String, String> params, String fileKey, File file, int quality, String path, AllCallback<T> callback) {
        MultipartBody.Builder builder = multipart(params);
        // The image goes in after the text fields, which multipart() has already filled with the
        // token.
        addImage(builder, fileKey, file, quality);
        enqueue(path, builder.build(), callback);
    }

    /**
     * 上传多张图片，每张都放在"imgs"字段
     */
    public <T> void postFileToImgs(Map<String, String> params, List<File> files, int quality, String path, AllCallback<T> callback) {
        MultipartBody.Builder builder = multipart(params);
        // Each file becomes its own part under the same "imgs" name, in list order; an empty list
        // sends only the fields.
        for (File file : files) {
            addImage(builder, "imgs", file, quality);
        }
        enqueue(path, builder.build(), callback);
    }

    /**
     * 取URL的查询参数，如 ...?orderid=1&result=success
     */
    public static HashMap<String, String> getAlipayURLParams(String url) {
        // Example: "...?orderid=1&result=success" gives {orderid=1, result=success}; a repeated
        // key keeps its first value.
        HashMap<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            map.put(key, uri.getQueryParameter(key));
        }
        return map;
    }

    private MultipartBody.Builder multipart(Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : withToken(params).entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder;
    }

    private void addImage(MultipartBody.Builder builder, String key, File file, int quality) {
        byte[] data = compress(file, quality);
        // An unreadable image does not stop the request from being built; its part fails when the
        // body is written.
        builder.addFormDataPart(key, file.getName(), data != null ? RequestBody.create(MEDIA_TYPE_JPEG, data) : undecodable(file));
    }

    /**
     * 图片无法解码时，发送请求时报IOException，由回调的onError通知
     */
    private static RequestBody undecodable(final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MEDIA_TYPE_JPEG;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Thrown while OkHttp writes the body, which lands in onFailure and reaches
                // callback.onError.
                throw new IOException("Cannot decode image: " + file.getAbsolutePath());
            }
        };
    }

    /**
     * 压缩成JPEG
     */
    private byte[] compress(File file, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decodes the whole image at full size before compressing; null means the file could not
        // be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        // quality is the JPEG quality from 0 to 100 used by Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * 已登录（保存了token）时加上api_token
     */
    private Map<String, String> withToken(Map<String, String> params) {
        // A new map, so the caller's map is not changed by adding the token.
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        String token = (String) SharedPreferencesUtil.getParam("login_api_token", "");
        // An empty stored token means logged out, so no api_token field is sent.
        if (!TextUtils.isEmpty(token)) {
            map.put("api_token", token);
        }
        return map;
    }

    private String getBaseUrl() {
        Context context = MApplication.getInstance();
        // A saved non-empty base_url overrides the built-in resource value.
        String url = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("base_url", "");
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.base_url);
        }
        return url;
    }

    private <T> void enqueue(String path, RequestBody body, final AllCallback<T> callback) {
        // Plain concatenation, so the base URL and path must agree on the slash between them.
        final String url = getBaseUrl() + path;
        LogUtil.e(TAG, "post:" + url);
        // Callbacks are posted here because OkHttp calls back on its own worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Network failures and body write errors, such as an undecodable image, arrive
                // here.
                handler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final T bean;
                try {
                    // The HTTP status is not checked, so an error status body is parsed like any
                    // other.
                    String json = response.body().string();
                    LogUtil.e(TAG, url + " -> " + json);
                    bean = gson.fromJson(json, callback.getClazz());
                } catch (final Exception e) {
                    // Reading or parsing errors are reported through onError instead of
                    // onResponse.
                    handler.post(() -> callback.onError(call, e));
                    return;
                } finally {
                    // Runs on both paths so the response is released even after a parse error.
                    response.close();
                }
                // Reached only when parsing did not throw, so each request ends in exactly one of
                // onResponse or onError.
                handler.post(() -> callback.onResponse(bean));
            }
        });
    }
}
