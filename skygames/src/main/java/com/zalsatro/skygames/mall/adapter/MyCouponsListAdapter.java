/*
 * Binds each redeemed-coupon order entry to a list row, filling the shop icon, name, date, price,
 * an optional remark and a status badge. BaseQuickAdapter calls convert once for each row it
 * shows, passing that row's view holder and the item at its position. The name, date and price are
 * written only when the item's value is non-empty. The remark row and the status badge are shown
 * or hidden from the item's content and status.
 */
package com.zalsatro.skygames.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.OrderListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

/**
 * 商城——我的兑换卷
 */
public class MyCouponsListAdapter extends BaseQuickAdapter<OrderListBean.OrderDataEntity.OrderListInfoEntity, BaseViewHolder> {


    /**
     * The layout id is inflated for every row. The list may be null, as the annotation allows, and
     * it is handed straight to BaseQuickAdapter.
     */
    public MyCouponsListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListBean.OrderDataEntity.OrderListInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.OrderDataEntity.OrderListInfoEntity item) {
        RoundRectImageView img = helper.getView(R.id.img);
        ImageView imgStatus = helper.getView(R.id.img_status);

        // The shop icon URL is loaded as a bitmap into the rounded image view, using mContext from
        // BaseQuickAdapter.
        GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getShop_icon(), img);
        if (!TextUtils.isEmpty(item.getShop_name())) {
            helper.setText(R.id.tv_name, item.getShop_name());
        }
        // The category label is hidden on every row of this list, whatever the item holds.
        helper.setGone(R.id.tv_class, false);
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            // The date is shown with a "日期：" prefix in front of the raw create_time string.
            helper.setText(R.id.tv_time, "日期：" + item.getCreate_time());
        }
        if (!TextUtils.isEmpty(item.getShop_price())) {
            helper.setText(R.id.tv_price, item.getShop_price());
        }
        // The remark row appears only when the content is non-empty. Otherwise it is hidden, so
        // the row takes no space for it.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_remind, item.getContent());
            helper.setGone(R.id.tv_remind, true);

        } else {
            helper.setGone(R.id.tv_remind, false);
        }
        // The badge is picked by status code: "0" gives the pending-delivery icon, "1" the
        // exchange-success icon and "2" the error icon. A null or empty status hides the badge.
        String status = item.getStatus();
        if (!TextUtils.isEmpty(status)) {
            imgStatus.setVisibility(View.VISIBLE);
            if ("0".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_pending_delivery);
            } else if ("1".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_exchange_success);
            } else if ("2".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_error);
            }
        } else {
            imgStatus.setVisibility(View.GONE);
        }

    }


}
