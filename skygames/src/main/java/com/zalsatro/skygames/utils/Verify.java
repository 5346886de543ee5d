/*
 * Validates user input; isMobileNum returns false for null or empty text before matching the
 * pattern.
 */
package com.zalsatro.skygames.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Verify {

    /**
     * 是否是手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNum(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }
}
