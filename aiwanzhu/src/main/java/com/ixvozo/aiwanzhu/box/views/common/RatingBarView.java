/*
 * Shows a read-only five-star rating with fractional fill. setStar clamps the value and
 * invalidates, onMeasure sizes the view from the star height, and onDraw paints every star in a
 * base colour and then repaints the filled part of it clipped to its fraction. The one shared Path
 * is rebuilt by buildStar for each star just before that star is drawn.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 说明：五星评分（只显示），支持小数星
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float defaultSize;
    private final float spacing;
    private float star;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Default star height is 12 dp and the gap between stars is 3 dp, converted to pixels; at
        // density 2 that is 24 px and 6 px.
        defaultSize = 12 * density;
        spacing = 3 * density;
    }

    /**
     * 设置星数 0~5
     */
    public void setStar(float star) {
        // Clamped to 0..5, so a negative value shows no colour and anything above 5 fills all
        // stars.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the default star size plus vertical padding, resolved against the spec.
        int height = resolveSize((int) defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        float size = height - getPaddingTop() - getPaddingBottom();
        // Width follows from the resolved star height: with 24 px stars, a 6 px gap and no padding
        // it is 24*5 + 6*4 = 144 px.
        int width = (int) (size * STAR_COUNT + spacing * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, getPaddingTop(), size);
            paint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawPath(path, paint);
            // Fraction of star i to colour: with star 3.5, stars 0 to 2 get 1, star 3 gets 0.5,
            // and star 4 gets 0 and is skipped.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(Color.parseColor("#FCA453"));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 五角星路径，外接正方形(left, top, size)
     */
    private void buildStar(float left, float top, float size) {
        path.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten vertices 36 degrees apart, starting straight up and alternating outer and inner
        // radius (inner is 0.4 of outer), trace a five-pointed star inside the size square.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
