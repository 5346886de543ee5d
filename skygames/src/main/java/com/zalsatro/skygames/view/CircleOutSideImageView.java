/*
 * Draws the circular image first, then strokes a white ring over its edge.
 */
package com.zalsatro.skygames.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 带白色外圈的圆形头像
 */
public class CircleOutSideImageView extends CircleImageView {

    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;

    public CircleOutSideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp in pixels; a density of 3 gives 6 px.
        borderWidth = 2 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        // The parent's draw restores the canvas before returning, so the ring is drawn without the
        // circular clip.
        super.draw(canvas);
        // A stroke is centred on its path, so half the width is taken off to keep the ring inside
        // the circle: a 100x100 view with a 6 px stroke gives radius 47.
        float radius = Math.min(getWidth(), getHeight()) / 2f - borderWidth / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
    }
}
