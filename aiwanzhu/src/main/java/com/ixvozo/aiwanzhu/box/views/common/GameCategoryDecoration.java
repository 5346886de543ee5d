/*
 * Gives each RecyclerView item a left gap of space pixels, and the last item a matching right gap
 * too, so both ends of the list are padded alike. No offsets are set while the list has no
 * adapter.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GameCategoryDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public GameCategoryDecoration(int space) {
        this.space = space;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if(adapter!=null) {
            // Only the last item also gets a right-hand gap
            if (parent.getChildAdapterPosition(view) < adapter.getItemCount()-1) {
                outRect.set(space, 0, 0, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }
}
