/*
 * Fills the flow layout with one child per adapter item and connects each child's click to a
 * listener that receives the child's index and this layout.
 */
package com.ixvozo.aiwanzhu.box.common.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签由TagAdapter创建，设置了OnTagClickListener后标签才可点击
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags are removed first, so calling this again replaces the tags instead of adding to
        // them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
        // Binding runs from both setAdapter and setOnTagClickListener, so clicks are connected
        // whichever one is called first.
        bindTagClick();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        bindTagClick();
    }

    private void bindTagClick() {
        if (onTagClickListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The position is the child index when binding runs. The listener's boolean result is
            // ignored.
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
