/*
 * Builds in code a bottom popup with a cancel and confirm bar above a DatePicker limited to today
 * and earlier. Confirm formats the chosen date as zero-padded year-month-day, closes the popup,
 * and then gives the text to the listener if one is set. Cancel only closes the popup. The popup
 * is focusable and closes when the user touches outside it.
 */
package com.ixvozo.aiwanzhu.box.common.utils.date;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;

import java.util.Locale;

/**
 * 类描述：底部弹出的日期选择，确定后回调 yyyy-MM-dd
 */
public class PopDateHelper {

    private final PopupWindow popupWindow;
    private final DatePicker datePicker;
    private OnClickOkListener onClickOkListener;

    public PopDateHelper(Context context) {
        int padding = ToolsUtil.dip2px(context, 15);

        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextColor(Color.parseColor("#999999"));
        tvCancel.setPadding(padding, padding, padding, padding);

        TextView tvSure = new TextView(context);
        tvSure.setText("确定");
        tvSure.setTextColor(Color.parseColor("#F89458"));
        tvSure.setPadding(padding, padding, padding, padding);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(tvCancel);
        View space = new View(context);
        // A zero-width view with weight 1 fills the leftover width, which pushes the confirm text
        // to the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvSure);

        datePicker = new DatePicker(context);
        // 生日、充值时间都只能选今天及以前
        datePicker.setMaxDate(System.currentTimeMillis());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The final true makes the popup focusable, so it receives touches and the back key.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches and the back key close the popup on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        tvSure.setOnClickListener(v -> {
            // getMonth is zero-based, so 1 is added; month index 0 with day 5 becomes -01-05.
            // Locale.CHINA keeps the digits ASCII.
            String date = String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            popupWindow.dismiss();
            if (onClickOkListener != null) {
                onClickOkListener.onClickOk(date);
            }
        });
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    /**
     * 在anchor所在窗口底部弹出
     */
    public void show(View anchor) {
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom of the anchor's window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface OnClickOkListener {
        void onClickOk(String date);
    }
}
