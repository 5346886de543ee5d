/*
 * Binds related gift packs on the pack details page, showing each pack's title in the name view
 * and its content below it.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.PackDetailsRelatedInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 礼包详情 相关礼包adapter
 */
public class PackAboutAdapter extends BaseAdapter<PackDetailsRelatedInfoBean, BaseViewHolder> {

    public PackAboutAdapter(Context context, int layoutRes, List<PackDetailsRelatedInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PackDetailsRelatedInfoBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvContent = holder.findViewById(R.id.tv_content);
        // The bean's title getter feeds tv_name, not a view named after the title, so the layout
        // ids must stay in step with this mapping.
        tvName.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
    }
}
