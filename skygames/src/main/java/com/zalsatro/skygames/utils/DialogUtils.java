/*
 * Two static helpers show a centered, full-width confirmation dialog built from layout_dialog,
 * with a title, a message and OK and cancel buttons. Each helper shows the dialog first, then
 * replaces its window content and fills the views. Each button dismisses the dialog before it
 * calls back. The second helper also sets the button labels and takes a cancel callback.
 */
package com.zalsatro.skygames.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalsatro.skygames.R;

public class DialogUtils {
    /**
     * The title is applied only when it is not empty and the message only when it is not null;
     * otherwise the layout's own text stays. Cancel only dismisses, while OK dismisses and then
     * calls onclick with the OK button, so onclick must not be null.
     */
    public static void showDialog(String title, String msg, Context mContext, final View.OnClickListener onclick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.ActionSheetDialogStyle);
        final android.app.AlertDialog dl = builder.create();
        Window dlWindow;
        // show() comes before setContentView because the dialog installs its own layout when it is
        // shown; setting the window content afterwards replaces that layout with layout_dialog.
        dl.show();
        dlWindow = dl.getWindow();
        dlWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 允许对话框与输入法交互
        dl.setCanceledOnTouchOutside(false);//点击空白处无法取消提示框
        Window window = dl.getWindow();
        window.setContentView(R.layout.layout_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // FILL_PARENT spans the window's width, while WRAP_CONTENT keeps the height to what the
        // layout needs.
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        TextView tvTitle = window.findViewById(R.id.tv_dialog_title);
        TextView tvMsg = window.findViewById(R.id.tv_dialog_context);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        Button btnOk = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (msg != null) {
            tvMsg.setText(msg);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
                onclick.onClick(v);
            }
        });
    }

    /**
     * okText is applied only when it is not empty, but cancelText is applied whenever it is not
     * null, so an empty cancelText blanks the cancel label. Both callbacks are invoked without a
     * null check.
     */
    public static void showDialog(String title,String okText,String cancelText, String msg, Context mContext, final View.OnClickListener onclick,final View.OnClickListener cancelClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.ActionSheetDialogStyle);
        final android.app.AlertDialog dl = builder.create();
        Window dlWindow;
        dl.show();
        dlWindow = dl.getWindow();
        dlWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 允许对话框与输入法交互
        dl.setCanceledOnTouchOutside(false);//点击空白处无法取消提示框
        Window window = dl.getWindow();
        window.setContentView(R.layout.layout_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        TextView tvTitle = window.findViewById(R.id.tv_dialog_title);
        TextView tvMsg = window.findViewById(R.id.tv_dialog_context);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        Button btnOk = window.findViewById(R.id.btn_ok);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (msg != null) {
            tvMsg.setText(msg);
        }
        if (!TextUtils.isEmpty(okText )) {
            btnOk.setText(okText);
        }
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the callback runs with the dialog already closing.
                dl.dismiss();
                cancelClick.onClick(view);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
                onclick.onClick(v);
            }
        });
    }
}
