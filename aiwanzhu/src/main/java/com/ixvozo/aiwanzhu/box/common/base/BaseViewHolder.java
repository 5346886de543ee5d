/*
 * ViewHolder for the shared adapters: looks child views up by id under itemView and caches each
 * result in a SparseArray so rebinding a recycled row skips the tree search.
 */
package com.ixvozo.aiwanzhu.box.common.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder：按id查找子控件，查过的控件缓存起来
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 通过ID获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // An id not found caches null, and since get returns null again it is searched anew on
        // each call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast; the caller's expected type must match the real view type, or the
        // assignment throws ClassCastException.
        return (T) view;
    }
}
