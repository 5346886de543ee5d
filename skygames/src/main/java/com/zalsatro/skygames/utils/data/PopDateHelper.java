/*
 * Shows a bottom popup with Cancel and OK buttons above a DatePicker and reports the picked day as
 * yyyy-MM-dd text. The constructor builds the view tree and popup once; callers then set the
 * listener and call show. The same popup can be shown again, and the picker keeps the last date
 * chosen.
 */
package com.zalsatro.skygames.utils.data;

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

import java.util.Locale;

/**
 * 从底部弹出的日期选择，点"确定"后回调 yyyy-MM-dd 格式的日期
 */
public class PopDateHelper {

    private Context context;
    private PopupWindow popupWindow;
    private DatePicker datePicker;
    private OnClickOkListener onClickOkListener;

    public PopDateHelper(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = createButton("取消");
        TextView tvOk = createButton("确定");
        // Width 0 with weight 1 gives each button half the row.
        btnLayout.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnLayout.addView(tvOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(btnLayout);

        datePicker = new DatePicker(context);
        layout.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The last argument makes the popup focusable so it takes input focus.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside touch lets a tap outside dismiss the popup
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK only closes the popup.
                popupWindow.dismiss();
                if (onClickOkListener != null) {
                    // 月份从 0 开始
                    String date = String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    onClickOkListener.onClickOk(date);
                }
            }
        });
    }

    private TextView createButton(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Padding is 12 dp in pixels, e.g. 36 px at density 3; setTextSize takes sp.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    /**
     * @param view 用来提供窗口的控件，弹框显示在窗口底部
     */
    public void show(View view) {
        // The view only supplies the window token; the 0,0 offset puts the popup flush at the
        // bottom.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface OnClickOkListener {
        void onClickOk(String date);
    }
}
