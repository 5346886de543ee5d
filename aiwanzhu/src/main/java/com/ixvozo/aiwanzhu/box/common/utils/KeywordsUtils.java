/*
 * Hides the soft keyboard for the window that holds the given EditText by passing that window's
 * token to the input method manager.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 类描述：软键盘
 */
public class KeywordsUtils {

    /**
     * 收起输入框的软键盘
     */
    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
