/*
 * Static helpers for transient UI: a full-screen custom-layout toast, bottom-sheet style
 * AlertDialogs placed by gravity, and a popup window shown at the bottom of the screen. The two
 * dialog builders differ only in whether the caller controls cancelling. All three take a layout
 * resource and inflate or set it themselves.
 */
package com.zalsatro.skygames.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;

public class BaseDialog {

    /**
     * One Toast is shared by all calls; it is built once with the application context and only its
     * view changes afterwards.
     */
    private static Toast mToast;


    public static void creatToast(int layout) {
        MApplication app = MApplication.getInstance();
        // A fresh view is inflated on every call and replaces the one the shared toast showed
        // before.
        View layout2 = LayoutInflater.from(app).inflate(layout, null);
        if (mToast == null) {
            mToast = new Toast(app);
        }
        mToast.setGravity(Gravity.FILL, 0, 0);// 设置位置，这里铺满整个布局
        mToast.setDuration(Toast.LENGTH_SHORT);// 设置时间长短
        mToast.setView(layout2);// 把自己写的布局添加到Toast里
        mToast.show();// 显示
    }


    /**
     * @param with      布局
     * @param gravityId 居中、居上、靠右、靠下：CENTER、TOP、RIGHT、BOTTOM
     */
    public static AlertDialog createDialog(Context ctx, int with, int gravityId) {
        int mGravity;
        // Only CENTER, TOP, RIGHT and BOTTOM are kept; any other value, LEFT included, falls back
        // to CENTER.
        switch (gravityId) {
            case Gravity.CENTER:
                mGravity = Gravity.CENTER;
                break;
            case Gravity.TOP:
                mGravity = Gravity.TOP;
                break;
            case Gravity.RIGHT:
                mGravity = Gravity.RIGHT;
                break;
            case Gravity.BOTTOM:
                mGravity = Gravity.BOTTOM;
                break;
            default:
                mGravity = Gravity.CENTER;
                break;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(ctx, R.style.ActionSheetDialogStyle)
                .create();
        // show() runs the AlertDialog's own content setup, so the custom layout is set on the
        // window afterwards to replace it rather than be replaced by it.
        alertDialog.show();
        // Clearing this flag lets input fields in the custom layout bring up the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setContentView(with);
        window.setGravity(mGravity);
        // The window fills the screen width and sizes its height to the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return alertDialog;
    }


    /**
     * cancel 决定能否通过手机返回键或点击空白处退出
     */
    public static AlertDialog createDialogCancelOutSide(Context ctx, int with, int gravityId,
            boolean cancel) {
        int mGravity;
        switch (gravityId) {
            case Gravity.CENTER:
                mGravity = Gravity.CENTER;
                break;
            case Gravity.TOP:
                mGravity = Gravity.TOP;
                break;
            case Gravity.RIGHT:
                mGravity = Gravity.RIGHT;
                break;
            case Gravity.BOTTOM:
                mGravity = Gravity.BOTTOM;
                break;
            default:
                mGravity = Gravity.CENTER;
                break;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(ctx, R.style.ActionSheetDialogStyle)
                .create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // With cancel false, neither the back key nor a touch outside closes the dialog.
        alertDialog.setCancelable(cancel);
        alertDialog.setCanceledOnTouchOutside(cancel);
        Window window = alertDialog.getWindow();
        window.setContentView(with);
        window.setGravity(mGravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return alertDialog;
    }


    /**
     * @param view       使用的父布局，提供token等信息
     * @param layoutId   布局
     * @param ctx        上下文
     * @param isFullUp   高度是否铺满屏幕，否则自适应内容
     */
    public static PopupWindow createPopupWindow(View view, int layoutId, Context ctx,
            boolean isFullUp) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutId, null);
        PopupWindow pop = new PopupWindow(layout);
        // Focus together with a background drawable lets touches outside and the back key dismiss
        // the popup.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        if (isFullUp) {
            // Width always fills; only the height depends on isFullUp.
            pop.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            pop.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The popup sits at the bottom of the window that holds the given view, which supplies the
        // window token; the caller gets it back to dismiss it.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return pop;
    }


}
