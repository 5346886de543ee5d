/*
 * Draws a grey full ring and, over it, an orange arc whose length follows progress out of 100.
 * startAnimProgress drives progress from 0 to the target and redraws on every frame. onDraw only
 * reads the current progress field. destroy cancels the animator and drops it.
 */
package com.zalsatro.skygames.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalsatro.skygames.R;

/**
 * 圆环进度：灰色底环上画出 0-100 的进度弧，startAnimProgress 带动画
 */
public class CircleProgressView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private float strokeWidth;
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; round caps make both ends of the arc rounded.
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param progress 进度 0-100
     * @param duration 动画时长（毫秒）
     */
    public void startAnimProgress(int progress, int duration) {
        // Cancelling the previous animator keeps two animations from writing progress at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        // Each call starts from 0, not from the progress currently shown.
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 界面关闭时停止动画
     */
    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring's box is the centred square of the shorter side, inset by half the stroke. A
        // 200x100 view with an 8 px stroke gives the box (54,4) to (146,96).
        float left = (getWidth() - size) / 2 + strokeWidth / 2;
        float top = (getHeight() - size) / 2 + strokeWidth / 2;
        rect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        paint.setColor(getResources().getColor(R.color.view_line));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.orange_f64e3f));
        // -90 degrees is the top and the sweep runs clockwise; a progress of 25 sweeps 90 degrees.
        canvas.drawArc(rect, -90, 360 * progress / 100, false, paint);
    }
}
