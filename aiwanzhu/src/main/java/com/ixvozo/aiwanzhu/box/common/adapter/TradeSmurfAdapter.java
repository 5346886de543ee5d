/*
 * Binds one recyclable-alt-account entry per row from the base adapter's list: game icon, game
 * name, the account nickname and its paid total; row clicks come from BaseAdapter.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.List;

/**
 * 可回收小号adapter
 */
public class TradeSmurfAdapter extends BaseAdapter<TradeSmurfInfoBean, BaseViewHolder> {

    public TradeSmurfAdapter(Context context, int layoutRes, List<TradeSmurfInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeSmurfInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvAppName = holder.findViewById(R.id.tv_app_name);
        TextView tvSmurf = holder.findViewById(R.id.tv_smurf);
        TextView tvAmount = holder.findViewById(R.id.tv_amount);
        imgAppIcon.load(bean.getApp_icon());
        tvAppName.setText(bean.getApp_name());
        // Label and value are joined directly, e.g. nickname "abc" shows as "小号：abc".
        tvSmurf.setText("小号：" + bean.getSnickname());
        // Example: a pay amount of 128 shows as "充值128元".
        tvAmount.setText("充值" + bean.getPay_amount() + "元");
    }
}
