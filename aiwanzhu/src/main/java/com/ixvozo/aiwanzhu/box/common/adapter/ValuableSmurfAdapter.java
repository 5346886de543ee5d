/*
 * Binds one on-sale alt account per row from the base adapter's list: game icon, name and price.
 * The buy button's tap is not handled here but passed to the BaseAdapter's
 * OnItemChildClickListener with the row's data index.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.ValuableSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.List;

/**
 * 超值捡漏 在售小号adapter，购买按钮交给OnItemChildClickListener
 */
public class ValuableSmurfAdapter extends BaseAdapter<ValuableSmurfInfoBean, BaseViewHolder> {

    public ValuableSmurfAdapter(Context context, int layoutRes, List<ValuableSmurfInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ValuableSmurfInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvAppName = holder.findViewById(R.id.tv_app_name);
        TextView tvAmount = holder.findViewById(R.id.tv_amount);
        TextView tvBuyBtn = holder.findViewById(R.id.tv_buy_btn);
        imgAppIcon.load(bean.getApp_icon());
        tvAppName.setText(bean.getApp_name());
        // The price is prefixed with the full-width yuan sign, e.g. amount 30 shows as "￥30".
        tvAmount.setText("￥" + bean.getAmount());
        // Rebound on each bind so the button reports this row's current data index.
        addChildClickViewIds(position, tvBuyBtn);
    }
}
