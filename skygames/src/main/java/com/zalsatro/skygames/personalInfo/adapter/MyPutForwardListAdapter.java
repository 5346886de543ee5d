/*
 * Fills one row of the withdrawal record list from a PutForwardListInfoEntity. BaseQuickAdapter
 * inflates the layout given to the constructor and calls convert for each visible item, which
 * writes the account name, currency, amount, status and time into the row's views. The status sets
 * both the status label and the color of the amount, so those two always change together.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.PutForwardListBean;

import java.util.List;

/**
 * 我的——>提现——>提现记录ListView适配器
 */
public class MyPutForwardListAdapter extends BaseQuickAdapter<PutForwardListBean.PutForwardDataEntity.PutForwardListInfoEntity, BaseViewHolder> {

    public MyPutForwardListAdapter(@LayoutRes int layoutResId, @Nullable List<PutForwardListBean.PutForwardDataEntity.PutForwardListInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PutForwardListBean.PutForwardDataEntity.PutForwardListInfoEntity item) {
        // An empty or null type shows "未知" instead of leaving the account name blank; an empty
        // currency likewise falls back to "星星币".
        if (!TextUtils.isEmpty(item.getType())) {
            helper.setText(R.id.tv_account_name, item.getType());
        } else {
            helper.setText(R.id.tv_account_name, "未知");
        }


        if (!TextUtils.isEmpty(item.getCurrency())) {
            helper.setText(R.id.tv_account, item.getCurrency());
        } else {
            helper.setText(R.id.tv_account, "星星币");
        }
        // The amount is shown as a deduction, so "50" becomes "-50"; an empty amount leaves the
        // view untouched.
        if (!TextUtils.isEmpty(item.getAmount())) {
            helper.setText(R.id.tv_price, "-" + item.getAmount());
        }

        if (!TextUtils.isEmpty(item.getStatus())) {
            String status = item.getStatus();
            // Only "0", "1" and "2" are handled; any other status sets neither the color nor the
            // status text.
            if ("0".equals(status)) {//处理中
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.put_forward_ing));
                helper.setText(R.id.tv_status, "处理中");
            } else if ("1".equals(status)) {//提现成功
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.put_forward_success));
                helper.setText(R.id.tv_status, "提现成功");
            } else if ("2".equals(status)) {//提现失败
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.put_forward_fail));
                helper.setText(R.id.tv_status, "提现失败");
            }
        }

        if (!TextUtils.isEmpty(item.getCreate_time())) {
            helper.setText(R.id.tv_time, item.getCreate_time());
        }
    }
}
