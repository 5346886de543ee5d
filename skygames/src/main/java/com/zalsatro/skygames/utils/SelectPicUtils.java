/*
 * Builds GalleryPick configs for picking several images, through one shared instance created on
 * the first getInstance call and returned on every later call.
 */
package com.zalsatro.skygames.utils;

import android.app.Activity;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 发帖选图片的配置（GalleryPick）
 */
public class SelectPicUtils {

    private static SelectPicUtils instance;

    public static SelectPicUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new SelectPicUtils();
        }
        return instance;
    }

    /**
     * @param selectedPaths 已经选中的图片
     * @param maxSize       最多选几张
     * @param callBack      选图结果
     */
    public GalleryConfig initSelectPic(List<String> selectedPaths, int maxSize, IHandlerCallBack callBack) {
        // The config carries the caller's callback, the already chosen paths and multi-select
        // capped at maxSize.
        return new GalleryConfig.Builder()
                .iHandlerCallBack(callBack)
                .pathList(selectedPaths)
                .multiSelect(true, maxSize)
                .build();
    }
}
