/*
 * ViewPager that sizes itself to one page's content so it can sit inside a ScrollView. Pages
 * register their views by position through setObjectForPosition. resetHeight chooses which
 * registered view sets the height and requests a new layout. onMeasure then measures that view
 * without a height limit and forces the result as an exact height. setScrollAble can switch off
 * touch paging.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 说明：高度跟随当前页内容的ViewPager（用在ScrollView里），可关闭左右滑动。
 * 各页的Fragment通过setObjectForPosition登记自己的View。
 */
public class MViewpager extends ViewPager {

    /**
     * Keyed by page position; registering another view for the same position replaces the earlier
     * one.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * Starts at 0, so page 0's view sets the height until resetHeight is called.
     */
    private int current;
    private boolean scrollAble = true;

    public MViewpager(Context context) {
        super(context);
    }

    public MViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以左右滑动
     */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    /**
     * 登记第position页的View，用于计算高度
     */
    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * 按第position页的内容重新计算高度
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View page = pageViews.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height instead of the
            // height the parent ScrollView offers.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = page.getMeasuredHeight();
        } else {
            // With no registered view, the tallest child decides; children of 300 and 500 px give
            // 500.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // At 0 the original height spec is passed on unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither intercepted nor handled, so swipes never change the
        // page; changes made from code are not blocked.
        return scrollAble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollAble && super.onTouchEvent(ev);
    }
}
