/*
 * Vertical placeholder built entirely in code: an icon above a grey 14sp message, both centred
 * horizontally, with 60dp of padding above and below. setIcon and setMsg fill in the two views;
 * nothing is read from the attribute set except through the superclass.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 说明：列表无数据时显示的图标和提示
 */
public class EmptyDataView extends LinearLayout {

    private final ImageView imgIcon;
    private final TextView tvMsg;

    public EmptyDataView(Context context) {
        this(context, null);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts dp to pixels, e.g. 60 × 3.0 = 180 px on a density-3 screen, truncated to an
        // int.
        int padding = (int) (60 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        imgIcon = new ImageView(context);
        addView(imgIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.parseColor("#999999"));
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMsg.setGravity(Gravity.CENTER);
        // The gap between icon and text is a quarter of that padding, e.g. 180 / 4 = 45 px.
        tvMsg.setPadding(0, padding / 4, 0, 0);
        addView(tvMsg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setIcon(int resId) {
        imgIcon.setImageResource(resId);
    }
}
