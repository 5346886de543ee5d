/*
 * A view that draws five stars in a row and fills them left to right up to a fractional score set
 * by setStar. Each star is first painted in the empty color. Then the part of the score that falls
 * on that star is painted again in the full color, under a clip covering only that share of the
 * star's width. onMeasure asks for five square cells by default. onDraw fits the stars into the
 * smaller of the height and a fifth of the width.
 */
package com.zalsatro.skygames.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zalsatro.skygames.R;

/**
 * 五角星评分（5 颗星），setStar 可以是小数，例如 3.5 显示三颗半
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    private float star;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认每颗星 16dp
        int defaultSize = (int) (16 * getResources().getDisplayMetrics().density);
        // Height defaults to 16dp unless the parent fixes it; width then defaults to five cells of
        // that height, e.g. 48 px high asks for 240 px wide.
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int width = resolveSize(height * STAR_COUNT, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller of the height and a fifth of the width, so all five stars fit; they start at
        // the left edge and spare width stays empty on the right.
        float cell = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        // A radius of 0.45 of the cell leaves a small gap between neighbouring stars.
        float radius = cell * 0.45f;
        int emptyColor = getResources().getColor(R.color.view_line);
        int fullColor = getResources().getColor(R.color.orange_f64e3f);
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2f;
            makeStar(cx, cy, radius);
            paint.setColor(emptyColor);
            canvas.drawPath(starPath, paint);
            // 这颗星点亮的比例 0-1
            float fill = Math.max(0, Math.min(1, star - i));
            // Fill is the score minus the star index clamped to 0-1: for 3.5, stars 0-2 get 1,
            // star 3 gets 0.5, star 4 gets 0.
            if (fill > 0) {
                canvas.save();
                // The clip runs from the left of the star's bounding square for fill of its width,
                // so 0.5 lights the left half.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                paint.setColor(fullColor);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float radius) {
        starPath.reset();
        // Inner corners sit at 0.4 of the outer radius.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart alternate outer and inner radius, starting at -90
            // degrees so the first tip points straight up.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
