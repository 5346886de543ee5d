/*
 * Holds the class HttpUtils parses each JSON reply into, and the error and success hooks it calls
 * on the main thread.
 */
package com.zalsatro.skygames.HttpUtils;

import okhttp3.Call;

/**
 * 网络请求的回调：返回的 JSON 用 Gson 解析成 clazz，两个方法都在主线程调用
 */
public abstract class AllCallback<T> {

    private Class<T> clazz;

    public AllCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    Class<T> getClazz() {
        return clazz;
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
