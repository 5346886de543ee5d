// Stand-in for XMarqueeView (not served by any registry): a ViewFlipper that shows the adapter's
// entries one at a time, sliding the next one up on a timer while it is on screen. Each entry is
// bound from the adapter's list as it comes in, so changes to that list show on the next turn.
package com.stx.xmarqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private XMarqueeViewAdapter mAdapter;
    private int mPosition;

    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            flip();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(XMarqueeViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mPosition = 0;
        // two views take turns: the shown one and the one that comes in next
        addView(adapter.onCreateView(this));
        addView(adapter.onCreateView(this));
        if (adapter.getItemCount() > 0) {
            adapter.onBindView(this, getCurrentView(), 0);
        }
        mHandler.removeCallbacks(mFlipTask);
        if (isAttachedToWindow()) {
            mHandler.postDelayed(mFlipTask, INTERVAL);
        }
    }

    private void flip() {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        if (count == 1) {
            mPosition = 0;
            mAdapter.onBindView(this, getCurrentView(), 0);
            return;
        }
        mPosition = (mPosition + 1) % count;
        View next = getChildAt((getDisplayedChild() + 1) % getChildCount());
        mAdapter.onBindView(this, next, mPosition);
        showNext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mFlipTask);
        if (mAdapter != null) {
            mHandler.postDelayed(mFlipTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mFlipTask);
        super.onDetachedFromWindow();
    }
}
