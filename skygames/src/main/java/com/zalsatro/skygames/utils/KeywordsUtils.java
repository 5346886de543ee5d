/*
 * Shows or hides the soft keyboard for an EditText through the input method service.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 打开、关闭软键盘
 */
public class KeywordsUtils {

    public static void openKeybord(EditText editText, Context context) {
        // The view must hold focus for showSoftInput to act on it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the field's window token; focus is left unchanged.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
