/*
 * Fills a FlowLayout with tag views built by a TagAdapter and attaches or clears their click
 * handling. setAdapter rebuilds every child, and both setAdapter and setOnTagClickListener rebind
 * clicks afterwards, so the two can be called in either order.
 */
package com.zalsatro.skygames.utils.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签的流式布局：标签由 TagAdapter 创建；设置了 OnTagClickListener 时标签可以点击
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        // Old tags are removed first so repeated calls replace the tags instead of stacking them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem()));
        }
        // Freshly added tags have no click handling yet; binding here applies a listener that was
        // set before the adapter.
        bindTagClicks();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
        bindTagClicks();
    }

    /**
     * 没有监听时不给标签设置点击，点击交给外层（列表的条目）处理
     */
    private void bindTagClicks() {
        if (mOnTagClickListener == null) {
            for (int i = 0; i < getChildCount(); i++) {
                // setOnClickListener makes a view clickable even with null, so setClickable(false)
                // must follow for taps to reach the parent.
                getChildAt(i).setOnClickListener(null);
                getChildAt(i).setClickable(false);
            }
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each tag's handler reports its own index.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
