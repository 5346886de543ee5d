/*
 * Shows each past search keyword as one text row.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索历史adapter
 */
public class SearchHistoryAdapter extends BaseAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(Context context, int layoutRes, List<String> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String name, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        // The keyword is shown as stored. Order and duplicates follow the list that was passed in.
        tvName.setText(name);
    }
}
