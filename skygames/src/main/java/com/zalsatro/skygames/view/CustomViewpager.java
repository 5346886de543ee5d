/*
 * A ViewPager whose height comes from one registered page rather than the usual measure, and whose
 * swiping can be turned off. Pages are registered by position with setObjectForPosition.
 * resetHeight chooses which of them onMeasure measures.
 */
package com.zalsatro.skygames.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度跟随当前页内容的 ViewPager（放在滚动布局里使用），可以禁止左右滑动。
 * 每页的 View 通过 setObjectForPosition 登记，切换页面后调用 resetHeight。
 */
public class CustomViewpager extends ViewPager {

    /**
     * Maps position to page view; registering the same position again replaces the earlier view.
     */
    private Map<Integer, View> mChildrenViews = new HashMap<>();
    private int current;
    private boolean scrollAble = true;

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view registered for current, the parent's height spec is passed on unchanged.
        View child = mChildrenViews.get(current);
        if (child != null) {
            // An UNSPECIFIED height lets the page report its full content height, which then
            // becomes the pager's exact height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 按第 position 页的内容重新计算高度
     */
    public void resetHeight(int position) {
        current = position;
        // The relayout runs onMeasure again with the new position.
        requestLayout();
    }

    /**
     * 登记第 position 页的 View
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, both methods return false, so the pager neither intercepts nor
        // consumes touches and swipes do nothing.
        return scrollAble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollAble && super.onTouchEvent(ev);
    }
}
