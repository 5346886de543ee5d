/*
 * Binds each income and expenditure entry to one list row, writing its time, amount and
 * description into three text views.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CoinDetailsListBean;

import java.util.List;

/**
 * description：收支明细列表适配器
 */

public class IncomeAndExpenditureAdapter extends BaseQuickAdapter<CoinDetailsListBean.CoinDetailsDataEntity.CoinDetailsListEntity, BaseViewHolder> {
    /**
     * BaseQuickAdapter inflates layoutResId for each row and calls convert with the matching item
     * from data.
     */
    public IncomeAndExpenditureAdapter(@LayoutRes int layoutResId, @Nullable List<CoinDetailsListBean.CoinDetailsDataEntity.CoinDetailsListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinDetailsListBean.CoinDetailsDataEntity.CoinDetailsListEntity item) {
        // Empty time and description are shown as blank. An empty amount is shown as
        // +0, so the money column is never blank.
        if (!TextUtils.isEmpty(item.getTime())){
            helper.setText(R.id.tv_time,item.getTime());
        }else {
            // Rows are reused, so the empty cases write blank text on purpose; skipping them would
            // leave the previous entry's text in that row.
            helper.setText(R.id.tv_time,"");
        }
        if (!TextUtils.isEmpty(item.getAmount())){
            // The amount is shown unchanged, so any sign or unit must already be in the string.
            helper.setText(R.id.tv_money,item.getAmount());
        }else {
            helper.setText(R.id.tv_money,"+0");
        }
        if (!TextUtils.isEmpty(item.getDesc())){
            helper.setText(R.id.tv_remark,item.getDesc());
        }else {
            helper.setText(R.id.tv_remark,"");
        }
    }
}
