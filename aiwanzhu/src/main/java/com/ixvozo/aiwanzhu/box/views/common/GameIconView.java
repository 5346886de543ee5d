/*
 * Frame that layers a RectImageView filling the whole view with a one-line caption strip pinned to
 * its bottom edge. load hands the URL to GlideImageLoadUtils. setDesc sets the caption and shows
 * it only when it is non-empty. The caption starts hidden, so a view that never gets setDesc shows
 * the icon alone.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;

/**
 * 说明：游戏图标（圆角），底部可显示一行说明（如首发时间）
 */
public class GameIconView extends FrameLayout {

    private final RectImageView imgIcon;
    private final TextView tvDesc;

    public GameIconView(Context context) {
        this(context, null);
    }

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgIcon = new RectImageView(context);
        addView(imgIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvDesc = new TextView(context);
        tvDesc.setTextColor(Color.WHITE);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tvDesc.setGravity(Gravity.CENTER);
        tvDesc.setSingleLine();
        // Semi-transparent black strip, so the white text stays readable over any icon.
        tvDesc.setBackgroundColor(Color.parseColor("#99000000"));
        tvDesc.setVisibility(GONE);
        // Added after the icon, so it is drawn on top of it.
        addView(tvDesc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 加载图标
     */
    public void load(String url) {
        // Delegates loading to GlideImageLoadUtils with this view's context.
        GlideImageLoadUtils.showImageViewAsBitmap(getContext(), 0, url, imgIcon);
    }

    /**
     * 说明文字，为空时隐藏
     */
    public void setDesc(String desc) {
        tvDesc.setText(desc);
        // Null and "" both hide the strip.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }
}
