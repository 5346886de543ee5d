/*
 * Binds the price tabs for the bargain page; each tab shows its name and is styled from the bean's
 * selected flag. Which tab is selected lives in the beans, so the caller flips the flags and
 * notifies to move the highlight.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.ValuableTabBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 超值捡漏 价格页签adapter，选中项橙色底白字
 */
public class ValuableTabAdapter extends BaseAdapter<ValuableTabBean, BaseViewHolder> {

    public ValuableTabAdapter(Context context, int layoutRes, List<ValuableTabBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ValuableTabBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        tvName.setText(bean.getName());
        // Both branches set background and text colour, so a recycled tab never keeps the other
        // state's style.
        if (bean.isSelected()) {
            tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_30));
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_white_15));
            tvName.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }
}
