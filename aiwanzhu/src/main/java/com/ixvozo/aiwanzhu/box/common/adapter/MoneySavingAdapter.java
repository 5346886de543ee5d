/*
 * Lists the savings cards on sale with name, description and price.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.MoneySavingCardBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 省钱卡 在售卡片adapter
 */
public class MoneySavingAdapter extends BaseAdapter<MoneySavingCardBean, BaseViewHolder> {

    public MoneySavingAdapter(Context context, int layoutRes, List<MoneySavingCardBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneySavingCardBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvDesc = holder.findViewById(R.id.tv_desc);
        TextView tvAmount = holder.findViewById(R.id.tv_amount);
        tvName.setText(bean.getName());
        tvDesc.setText(bean.getDesc());
        // The price is the amount as given, with a yuan sign in front, so amount "30" becomes ￥30.
        // No formatting or rounding is applied here.
        tvAmount.setText("￥" + bean.getAmount());
    }
}
