/*
 * Draws a rounded pill behind the TextView text, with a fill that depends on mState. States 2 and
 * 3 show a light track with a main-colour bar clipped to mProgress percent, state 1 shows the wait
 * colour, and every other state shows a solid main-colour fill. Callers pick the state with
 * setState and, for progress states, set label and percentage with setProgressText; each setter
 * invalidates so onDraw repaints.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 说明：带进度的按钮。状态 0下载 1等待 2下载中 3暂停 4安装/开始玩 5打开；
 * 2、3显示进度条，其余整块填充。
 */
public class ProgressButton extends TextView {

    private static final int COLOR_MAIN = Color.parseColor("#F89458");
    private static final int COLOR_LIGHT = Color.parseColor("#FDE3D2");
    private static final int COLOR_WAIT = Color.parseColor("#C3C3C3");

    protected int gameID;
    protected Context context;
    protected int mState;

    private float mProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
        invalidate();
    }

    public void setState(int state) {
        mState = state;
        // Progress states draw the text in the main colour so it stays readable over the light
        // track; other states use white text on a solid fill.
        setTextColor(state == 2 || state == 3 ? COLOR_MAIN : Color.WHITE);
        invalidate();
    }

    /**
     * 显示进度，文字为 text + 百分比
     */
    public void setProgressText(String text, float progress) {
        // Clamped to 0..100, so 150 becomes 100; setProgressText(t, 42.7f) keeps 42.7 but shows t
        // followed by "42%" because the cast truncates.
        mProgress = Math.max(0, Math.min(100, progress));
        setText(text + (int) mProgress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius turns the short sides into full semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        if (mState == 2 || mState == 3) {
            paint.setColor(COLOR_LIGHT);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.save();
            // Only the filled fraction is left drawable, e.g. 42.7 on a 200 px button stops the
            // bar at 85.4 px; restore removes the clip before super.onDraw draws the text.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            paint.setColor(COLOR_MAIN);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        } else {
            paint.setColor(mState == 1 ? COLOR_WAIT : COLOR_MAIN);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
