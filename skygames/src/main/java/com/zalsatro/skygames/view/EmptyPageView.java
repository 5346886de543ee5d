/*
 * Builds, in code, a vertical centred column with an icon above a grey message. Callers then set
 * the icon, the text and the visibility.
 */
package com.zalsatro.skygames.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表没有数据时显示的页面：图标 + 提示文字
 */
public class EmptyPageView extends LinearLayout {

    private ImageView imgIcon;
    private TextView tvMsg;

    public EmptyPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 40 dp of top and bottom padding in pixels; a density of 2 gives 80 px.
        int padding = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        imgIcon = new ImageView(context);
        addView(imgIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.GRAY);
        // The single-argument setTextSize uses sp units.
        tvMsg.setTextSize(14);
        tvMsg.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap under the icon is a quarter of that padding, 20 px at density 2.
        lp.topMargin = padding / 4;
        addView(tvMsg, lp);
    }

    public void setIcon(int resId) {
        imgIcon.setImageResource(resId);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setIsVisible(boolean isVisible) {
        // GONE instead of INVISIBLE, so a hidden page takes no space in its parent.
        setVisibility(isVisible ? VISIBLE : GONE);
    }
}
