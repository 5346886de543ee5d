/*
 * Reads screen width and height in pixels from the display metrics and converts dp to pixels.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、dp 转 px
 */
public class ScreenUtil {

    /**
     * @return {宽, 高}，单位 px
     */
    public static int[] getScreenDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
