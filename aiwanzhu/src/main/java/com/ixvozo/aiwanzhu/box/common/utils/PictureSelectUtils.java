/*
 * Builds GalleryPick configurations for choosing several images, served from a singleton created
 * lazily. getInstance is synchronized, so concurrent first calls share one instance.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 类描述：图片选择配置（GalleryPick）
 */
public class PictureSelectUtils {

    private static PictureSelectUtils instance;

    private PictureSelectUtils() {
    }

    public static synchronized PictureSelectUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PictureSelectUtils();
        }
        return instance;
    }

    /**
     * 多选图片
     *
     * @param selected 已选的图片路径
     * @param max      最多可选张数
     * @param callBack 选择结果回调
     */
    public GalleryConfig initSelectPic(List<String> selected, int max, IHandlerCallBack callBack) {
        // The callback, the list of already chosen paths and the limit go into one config.
        // multiSelect(true, max) allows picking several images, up to max.
        return new GalleryConfig.Builder()
                .iHandlerCallBack(callBack)
                .pathList(selected)
                .multiSelect(true, max)
                .build();
    }
}
