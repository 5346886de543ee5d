/*
 * Fills each list row with one coupon entry. It reads the game icon, app name, coupon amount and
 * coupon count from the bean and writes them into views found by id in the row layout passed to
 * the constructor.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameFragmentAdCouponBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.List;

public class GameReductionAdapter extends BaseAdapter<GameFragmentAdCouponBean, BaseViewHolder> {
    public GameReductionAdapter(Context context, int layoutResId, List<GameFragmentAdCouponBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameFragmentAdCouponBean data, int position) {
        // The row layout must contain img_app_icon, tv_name, tv_amount and tv_num, since each
        // found view is used without a null check.
        GameIconView img_app_icon = holder.findViewById(R.id.img_app_icon);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_amount = holder.findViewById(R.id.tv_amount);
        TextView tv_num = holder.findViewById(R.id.tv_num);
        img_app_icon.load(data.getIcon());
        tv_name.setText(data.getApp_name());
        tv_amount.setText(data.getCoupon_amount());
        tv_num.setText(data.getCoupon_count());


    }

}
