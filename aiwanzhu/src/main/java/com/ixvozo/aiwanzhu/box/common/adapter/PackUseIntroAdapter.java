/*
 * Shows each usage-instruction string of a gift pack as one row of text.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 礼包详情 使用说明adapter
 */
public class PackUseIntroAdapter extends BaseAdapter<String, BaseViewHolder> {

    public PackUseIntroAdapter(Context context, int layoutRes, List<String> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String content, int position) {
        TextView tvContent = holder.findViewById(R.id.tv_content);
        // The text is shown unchanged, so an empty string leaves an empty row.
        tvContent.setText(content);
    }
}
