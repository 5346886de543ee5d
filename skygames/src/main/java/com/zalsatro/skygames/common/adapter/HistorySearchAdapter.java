/*
 * Shows each search-history keyword as one row by writing the string into the item layout's
 * tv_content view.
 */
package com.zalsatro.skygames.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;

import java.util.List;

/**
 * 搜索历史：每条显示一个关键字
 */
public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list is held by reference, so SearchActivity refills the same list and notifies the
     * adapter to redraw.
     */
    public HistorySearchAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
