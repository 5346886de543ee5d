/*
 * Renders the home page's top tabs from template beans, drawing the selected tab larger and in
 * bold.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TabGameTemplateDataBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 首页顶部页签adapter，选中项放大加粗
 */
public class GameMainTabAdapter extends BaseAdapter<TabGameTemplateDataBean, BaseViewHolder> {

    public GameMainTabAdapter(Context context, int layoutRes, List<TabGameTemplateDataBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TabGameTemplateDataBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        tvName.setText(bean.getSug_name());
        // A selected tab gets text size 18 in bold, and any other tab gets 15 in the default face,
        // both in sp. Each branch sets size and typeface, so a recycled view loses the previous
        // tab's style.
        if (bean.isSelected()) {
            tvName.setTextSize(18);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvName.setTextSize(15);
            tvName.setTypeface(Typeface.DEFAULT);
        }
    }
}
