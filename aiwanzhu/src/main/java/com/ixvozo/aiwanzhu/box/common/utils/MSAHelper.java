/*
 * Passes device ids to a callback given at construction. getDeviceIds calls it immediately on the
 * caller's thread with an empty string.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;

/**
 * 类描述：获取OAID。
 * MSA OAID SDK 没有接入（无法获得），这里直接上报空的OAID，MApplication会改用友盟的OAID。
 */
public class MSAHelper {

    private final AppIdsUpdater appIdsUpdater;

    public MSAHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 获取设备ID，结果通过AppIdsUpdater回调
     */
    public void getDeviceIds(Context context) {
        appIdsUpdater.onIdsValid("");
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
