/*
 * Binds each rebate record to one row of a BaseQuickAdapter list. convert fills in the game icon,
 * name, recharge date, amount and result text, then picks a status badge from the record's status
 * code. Text fields are written only when the value is non-empty, while image and visibility
 * fields are set on both branches.
 */
package com.zalsatro.skygames.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.RebateListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

/**
 * Rows are typed to the nested rebate entity, and the data list is handed straight to
 * BaseQuickAdapter, which owns it from then on.
 */
public class FifthPageAdapter extends BaseQuickAdapter<RebateListBean.RebateDataEntity.RebateListInfoEntity, BaseViewHolder> {


    public FifthPageAdapter(@LayoutRes int layoutResId, @Nullable List<RebateListBean.RebateDataEntity.RebateListInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateListBean.RebateDataEntity.RebateListInfoEntity item) {

        RoundRectImageView imgGame = helper.getView(R.id.img);
        ImageView imgStatus = helper.getView(R.id.img_status);

        // The icon goes through GlideImageLoadUtils with 0 as the second argument. An empty URL
        // sets the image view to GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(item.getGame_icon())) {
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getGame_icon(), imgGame);
            imgGame.setVisibility(View.VISIBLE);
        } else {
            imgGame.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getGame_name())) {
            helper.setText(R.id.tv_name, item.getGame_name());
        }
        // tv_class is shown only for status "0" or "3", the same codes that get icon_to_be_audited
        // and icon_error below. A null status reaches the else branch because "0".equals(null) is
        // false.
        if ("0".equals(item.getStatus()) || "3".equals(item.getStatus())) {
            helper.setVisible(R.id.tv_class, true);
        } else {
            helper.setVisible(R.id.tv_class, false);
        }
        if (!TextUtils.isEmpty(item.getGame_recharge_time())) {
            // The recharge date is shown after a fixed label prefix, not on its own.
            helper.setText(R.id.tv_time, "充值日期：" + item.getGame_recharge_time());
        }
        if (!TextUtils.isEmpty(item.getGame_recharge_amount())) {
            helper.setText(R.id.tv_price, item.getGame_recharge_amount());
        }
        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so the
        // remind line takes layout space only when a result string exists.
        if (!TextUtils.isEmpty(item.getResult())) {
            helper.setText(R.id.tv_remind, item.getResult());
            helper.setGone(R.id.tv_remind, true);
        } else {
            helper.setGone(R.id.tv_remind, false);
        }

        // An empty status hides the badge. A non-empty status outside "0" to "3" makes the badge
        // visible but keeps whatever image it last had.
        String status = item.getStatus();
        if (!TextUtils.isEmpty(status)) {
            imgStatus.setVisibility(View.VISIBLE);
            if ("0".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_to_be_audited);
            } else if ("1".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_pending_delivery);
            } else if ("2".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_fanli_success);
            } else if ("3".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_error);
            }
        } else {
            imgStatus.setVisibility(View.GONE);
        }

    }
}
