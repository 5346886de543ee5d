/*
 * Callback handed to HttpUtils: carries the class the JSON response is parsed into, and receives
 * either the parsed bean or the failure once per request.
 */
package com.ixvozo.aiwanzhu.box.common.net;

import okhttp3.Call;

/**
 * 网络请求回调：返回的JSON按clazz解析，两个方法都在主线程回调
 */
public abstract class AllCallback<T> {

    /**
     * Needed because the generic type is erased; HttpUtils passes this class to Gson.
     */
    private final Class<T> clazz;

    public AllCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public abstract void onResponse(T response);

    public abstract void onError(Call call, Exception e);
}
