/*
 * Shows a game's full-reduction coupons as rows, filling amount, minimum spend, expiry and
 * description from each GameDetailsCouponInfoBean and labelling the claim button from its status.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsCouponInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 满减优惠 adapter
 */
public class ReductionCouponAdapter extends BaseAdapter<GameDetailsCouponInfoBean, BaseViewHolder> {
    public ReductionCouponAdapter(Context context, int layoutRes, List<GameDetailsCouponInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsCouponInfoBean bean, int position) {
        TextView tvAmount = holder.findViewById(R.id.tv_amount);
        TextView tvMinPay = holder.findViewById(R.id.tv_min_pay);
        TextView tvExpTime = holder.findViewById(R.id.tv_exp_time);
        TextView tvGetBtn = holder.findViewById(R.id.tv_get_btn);
        TextView tvDesc = holder.findViewById(R.id.tv_desc);

        tvAmount.setText(bean.getAmount());
        tvMinPay.setText(bean.getMin_pay());
        tvExpTime.setText("有效期：" + bean.getExp_time());
        tvDesc.setText(bean.getDesc());

        // Status "0" shows 领取 and any other value shows 已领取; a null status throws here.
        tvGetBtn.setText((bean.getGet_status().equals("0"))?"领取":"已领取");

        // Registers the claim button with the base adapter under this row's position, so its
        // clicks are handled by whoever listens on the adapter rather than here.
        addChildClickViewIds(position, tvGetBtn);
    }
}
