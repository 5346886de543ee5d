/*
 * Gives each grid cell left, right and top offsets so that columns share the spacing evenly, with
 * no gap at the outer edges or above the first row.
 */
package com.zalsatro.skygames.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列之间 horizontalSpacing，行之间 verticalSpacing（px），外边不留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A layout manager that is not a GridLayoutManager is treated as one column.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Column and row come straight from the adapter position, which matches the layout when
        // every item takes one span.
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，所以各列一样宽
        outRect.left = column * horizontalSpacing / spanCount;
        // With 3 columns and 30 px, the columns get 0/20, 10/10 and 20/0 as left/right, each pair
        // adding up to 20.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Cells in the first row get no top offset.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
