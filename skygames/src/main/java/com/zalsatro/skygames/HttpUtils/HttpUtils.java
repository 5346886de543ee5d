/*
 * Sends form and multipart POST requests to the configured server address plus a path, and adds
 * the logged-in user's api_token when one exists. Gson turns each JSON reply into the callback's
 * class. post, postLogin, postFile and postFileToImgs only build a request body, then hand it to
 * request unless an image fails to decode. request re-reads the base URL, logs the call and
 * enqueues it on the shared OkHttpClient. Replies and failures, including undecodable images,
 * reach the AllCallback through a main-looper Handler, so its methods run on the UI thread.
 * getEncrypt is a separate helper that signs a parameter map with MD5.
 */
package com.zalsatro.skygames.HttpUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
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

/**
 * 网络请求：表单 POST 到 Url + 接口路径，登录后每个请求都带 api_token，
 * 返回的 JSON 解析成回调的类型，在主线程回调
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * Content type for every image part, matching the JPEG bytes that compress produces.
     */
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static HttpUtils httpUtils;

    /**
     * 服务器地址，每次 getInstance() 时从设置里重新读取
     */
    public String Url;

    /**
     * One client for all requests, so the connection pool and timeouts below are shared.
     */
    private OkHttpClient client;
    /**
     * Bound to the main looper; every callback in this class is posted through it.
     */
    private Handler handler;
    /**
     * One Gson reused for every reply.
     */
    private Gson gson;

    private HttpUtils() {
        // Writes get the longest limit, 60 s, which covers the multipart image uploads sent
        // through this same client.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        // Url is refreshed on every call, so a changed base_url setting takes effect without
        // recreating the client.
        httpUtils.Url = getBaseUrl();
        return httpUtils;
    }

    /**
     * 服务器地址：设置文件 settings 的 base_url，没有设置时用 R.string.base_url
     */
    private static String getBaseUrl() {
        MApplication app = MApplication.getInstance();
        // An empty or missing base_url falls back to the string resource, so clearing the setting
        // restores the default address.
        String url = app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("base_url", "");
        if (TextUtils.isEmpty(url)) {
            url = app.getString(R.string.base_url);
        }
        return url;
    }

    /**
     * 参数签名：参数按键排序后拼成 k=v&k=v，再取 MD5（十六进制小写）
     */
    public static String getEncrypt(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // A TreeMap copy sorts keys in String order and leaves the caller's map unchanged; e.g.
        // {b=2, a=1} is signed as "a=1&b=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // A null value is written as empty text, so {a=null} contributes "a=".
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("utf-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255, so -1 prints as "ff" and 5 as "05";
                // the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing MD5 provider, yields an empty string instead of an
            // exception.
            return "";
        }
    }

    /**
     * 普通接口：表单提交，登录后带 api_token
     */
    public <T> void post(Map<String, String> params, String path, AllCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become empty fields rather than being dropped.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        String token = getToken();
        // A caller-supplied api_token wins; the stored token is appended only when params has no
        // such key, so the field is not sent twice.
        if (token != null && (params == null || !params.containsKey("api_token"))) {
            builder.add("api_token", token);
        }
        request(path, builder.build(), callback);
    }

    /**
     * 登录、注册等账号接口：表单提交，不带 api_token
     */
    public <T> void postLogin(Map<String, ?> params, String path, AllCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Values may be any type; String.valueOf turns them into text, e.g. an Integer 3
                // becomes "3".
                builder.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        // No stored token is added here, even when a user is logged in.
        request(path, builder.build(), callback);
    }

    /**
     * 上传一张图片：图片按 quality 压缩成 JPEG，作为 fileKey 字段提交
     */
    public <T> void postFile(Map<String, String> params, String fileKey, File file, int quality, String path, AllCallback<T> callback) {
        MultipartBody.Builder builder = multipartBuilder(params);
        // When the image cannot be decoded, addImage has already posted onError and no request is
        // sent.
        if (addImage(builder, fileKey, file, quality, callback)) {
            request(path, builder.build(), callback);
        }
    }

    /**
     * 上传多张图片：每张按 quality 压缩成 JPEG，都作为 imgs 字段提交
     */
    public <T> void postFileToImgs(Map<String, String> params, List<File> files, int quality, String path, AllCallback<T> callback) {
        MultipartBody.Builder builder = multipartBuilder(params);
        for (File file : files) {
            // Images are added in list order; one undecodable file stops the upload after its
            // onError, so no partial request goes out.
            if (!addImage(builder, "imgs", file, quality, callback)) {
                return;
            }
        }
        request(path, builder.build(), callback);
    }

    /**
     * 图片按 quality 压缩成 JPEG 加为 key 字段；无法解码时交给回调的 onError，返回 false
     */
    private <T> boolean addImage(MultipartBody.Builder builder, String key, File file, int quality, AllCallback<T> callback) {
        byte[] data;
        try {
            // compress runs on the calling thread, so decoding and encoding happen before anything
            // is enqueued.
            data = compress(file, quality);
        } catch (IllegalStateException e) {
            deliverError(null, e, callback);
            return false;
        }
        // The part keeps the original file name even though its bytes are the re-encoded JPEG.
        builder.addFormDataPart(key, file.getName(), RequestBody.create(MEDIA_TYPE_JPEG, data));
        return true;
    }

    /**
     * Same field rules as post: null values become empty strings and the stored token is added
     * only when params lacks api_token.
     */
    private MultipartBody.Builder multipartBuilder(Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        String token = getToken();
        if (token != null && (params == null || !params.containsKey("api_token"))) {
            builder.addFormDataPart("api_token", token);
        }
        return builder;
    }

    /**
     * 图片压缩成 JPEG
     */
    private static byte[] compress(File file, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode image: " + file.getAbsolutePath());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality goes straight to Bitmap.compress, which expects 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Only the byte array is kept, so the decoded bitmap is recycled as soon as its JPEG bytes
        // are in the stream.
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 登录后返回 api_token，没有登录返回 null
     */
    private static String getToken() {
        LoginBean.LoginDataEntity userBean = MApplication.getInstance().getUserBean();
        // An empty token counts as logged out, so an empty stored token is never attached.
        if (userBean == null || TextUtils.isEmpty(userBean.getApi_token())) {
            return null;
        }
        return userBean.getApi_token();
    }

    private <T> void request(String path, RequestBody body, final AllCallback<T> callback) {
        // Re-read here too, so a request uses the current setting even when the instance was
        // obtained earlier.
        Url = getBaseUrl();
        // Url and path are joined by plain concatenation; no separator is added between them.
        Request request = new Request.Builder().url(Url + path).post(body).build();
        LogUtil.i(TAG, "post " + Url + path);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach onError together with the OkHttp Call.
                deliverError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T bean;
                try {
                    // The HTTP status is not checked: a non-2xx body is still handed to Gson, and
                    // only a read or parse exception becomes onError.
                    String json = response.body().string();
                    LogUtil.i(TAG, json);
                    bean = gson.fromJson(json, callback.getClazz());
                } catch (Exception e) {
                    deliverError(call, e, callback);
                    return;
                } finally {
                    // The response is closed on both paths before anything is posted to the main
                    // thread.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // bean can be null when the body is empty, since Gson returns null for
                        // empty input.
                        callback.onResponse(bean);
                    }
                });
            }
        });
    }

    /**
     * Logs the failure and posts it to the main thread; call is null when the error came from
     * image decoding, not from OkHttp.
     */
    private <T> void deliverError(final Call call, final Exception e, final AllCallback<T> callback) {
        LogUtil.e(TAG, "request failed: " + e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }
}
