/*
 * A TextView that paints its own pill-shaped background from an integer state, so the text and the
 * background change together whenever setState is called. States 1 and 2 are drawn as an outline
 * in the main color with text in that color. Every other state is a filled pill with white text.
 * In state 2, the share of the pill set by setProgressText is tinted with a translucent fill
 * before the outline goes on. onDraw paints the background first and then lets the TextView draw
 * its text on top.
 */
package com.zalsatro.skygames.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalsatro.skygames.R;

/**
 * 带进度的下载按钮。状态 mState：0 下载/重试，1 等待，2 下载中（显示进度），3 暂停（继续），
 * 4 下载完成（安装），5 已安装（打开）。等待和下载中是描边样式，其余是实心样式。
 */
public class ProgressButton extends TextView {

    /**
     * Taken from getClass(), so a subclass gets its own simple name here.
     */
    public final String TAG = getClass().getSimpleName();
    protected Context context;
    protected int game_id;
    /**
     * Only 1 and 2 select the outline style; any other value, including ones outside 0-5, falls to
     * the filled style.
     */
    protected int mState;

    /**
     * 下载进度 0-100
     */
    private float mProgress;
    /**
     * Read once in the constructor and used for the outline, the progress tint, the filled
     * background and the outline-state text.
     */
    private int mainColor;
    /**
     * The paint, rect and path are reused on every draw rather than made inside onDraw.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private Path clipPath = new Path();

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mainColor = getResources().getColor(R.color.orange_f64e3f);
        setGravity(Gravity.CENTER);
        // mState is still 0 here, so a new button starts with white text for the filled style.
        updateTextColor();
    }

    public void setCurrentText(String text) {
        setText(text);
        invalidate();
    }

    public void setState(int state) {
        mState = state;
        // The text color has to follow the state, or moving into or out of states 1 and 2 would
        // leave white text on the outline or main-color text on the fill.
        updateTextColor();
        invalidate();
    }

    /**
     * 显示进度，文字为 text + 百分比，例如 ("", 45.6f) 显示 "45%"
     */
    public void setProgressText(String text, float percent) {
        // Stored as given and used in onDraw as a share of the width; the label truncates toward
        // zero, so 99.9 shows "99%".
        mProgress = percent;
        setText(text + (int) percent + "%");
        invalidate();
    }

    private void updateTextColor() {
        setTextColor(isOutlineState() ? mainColor : 0xFFFFFFFF);
    }

    private boolean isOutlineState() {
        return mState == 1 || mState == 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One dp in pixels serves as the stroke width, and the rect is inset by half of it so a
        // stroke centred on the edge stays inside the view.
        float stroke = getResources().getDisplayMetrics().density;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Half the height as the corner radius gives fully round ends.
        float radius = rect.height() / 2;
        if (isOutlineState()) {
            if (mState == 2) {
                // 已下载的部分用浅色填充
                canvas.save();
                clipPath.reset();
                clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
                // Clipping to the rounded outline keeps the square-ended tint from spilling past
                // the round ends.
                canvas.clipPath(clipPath);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mainColor);
                // This must come after setColor, which sets alpha from the color; 0x40 is about a
                // quarter opacity.
                paint.setAlpha(0x40);
                // Tint width is width times progress over 100, e.g. a 200 px rect at 45 gives 90
                // px from the left.
                canvas.drawRect(rect.left, rect.top, rect.left + rect.width() * mProgress / 100, rect.bottom, paint);
                // Restoring drops the clip before the outline, which would otherwise lose the
                // outer half of its stroke.
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // Also resets the 0x40 alpha the tint left on the shared paint.
            paint.setColor(mainColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mainColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Called last so the text lands over the painted background.
        super.onDraw(canvas);
    }
}
