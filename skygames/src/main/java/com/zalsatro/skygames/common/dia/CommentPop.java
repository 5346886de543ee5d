/*
 * Declares one static method that takes two strings, an anchor view, a context and a click
 * listener.
 */
package com.zalsatro.skygames.common.dia;

import android.content.Context;
import android.view.View;

public class CommentPop {


    public static void comment(String place_hold, String text, View anchorView, Context context, View.OnClickListener onClickListener){
    }

}
