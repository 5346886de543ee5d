/*
 * Item decoration for grid RecyclerViews that spaces columns evenly without adding space on the
 * outer edges.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：列之间horizontalSpacing，行之间verticalSpacing（像素），最外侧不留白
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as items being removed, get no offsets.
        if (position < 0) {
            return;
        }
        // Any non-grid layout manager is treated as a single column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，列宽才一致
        outRect.left = column * horizontalSpacing / spanCount;
        // With horizontalSpacing 12 and 4 columns, the left/right offsets are 0/9, 3/6, 6/3 and
        // 9/0. Each column loses 9 in total, and neighbouring columns sum to 12, e.g. 9 + 3.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Items in the first row, positions 0 to spanCount − 1, get no top offset.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }
}
