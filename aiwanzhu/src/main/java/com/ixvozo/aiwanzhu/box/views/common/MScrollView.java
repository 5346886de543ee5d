/*
 * ScrollView that passes every vertical scroll offset to a single listener and signals when the
 * viewport reaches the bottom of its first child.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 说明：可监听滚动位置的ScrollView，滚到底部时回调onScrollend
 */
public class MScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MScrollView(Context context) {
        this(context, null);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, only the normal scroll handling runs.
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrolling(t);
        // Fires on every scroll change made at the bottom, not just once. For example, with a 2000
        // px child and an 800 px view, t = 1200 triggers it.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollListener.onScrollend();
        }
    }

    public interface OnScrollListener {
        /**
         * 滚动中
         *
         * @param scrollY 当前纵向滚动距离
         */
        void onScrolling(int scrollY);

        /**
         * 滚动到底部
         */
        void onScrollend();
    }
}
