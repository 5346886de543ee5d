/*
 * Binds recovery records: game name, status text, snickname, coin amount and recovery time. Each
 * text is built with a fixed label, and the redeem and delete buttons are shown depending on the
 * numeric status.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.RecoveryLogInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 小号回收记录adapter：status 1 显示赎回，3 显示删除
 */
public class RecoveryLogAdapter extends BaseAdapter<RecoveryLogInfoBean, BaseViewHolder> {

    public RecoveryLogAdapter(Context context, int layoutRes, List<RecoveryLogInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecoveryLogInfoBean bean, int position) {
        TextView tvAppName = holder.findViewById(R.id.tv_app_name);
        TextView tvStatus = holder.findViewById(R.id.tv_status);
        TextView tvSmurf = holder.findViewById(R.id.tv_smurf);
        TextView tvAmount = holder.findViewById(R.id.tv_amount);
        TextView tvTime = holder.findViewById(R.id.tv_time);
        TextView tvRedeem = holder.findViewById(R.id.tv_redeem);
        TextView tvDelete = holder.findViewById(R.id.tv_delete);

        tvAppName.setText(bean.getApp_name());
        tvStatus.setText(bean.getStatus_txt());
        tvSmurf.setText("小号：" + bean.getSnickname());
        // For example, amount "12" is shown as 回收获得：12猪猪币.
        tvAmount.setText("回收获得：" + bean.getAmount() + "猪猪币");
        tvTime.setText("回收时间：" + bean.getAdd_time());

        // Visibility follows the numeric status, not status_txt. Status 1 shows only redeem, 3
        // shows only delete, and any other value hides both.
        tvRedeem.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(bean.getStatus() == 3 ? View.VISIBLE : View.GONE);
        // Both buttons are registered with the current position on every bind, even while they are
        // GONE.
        addChildClickViewIds(position, tvRedeem, tvDelete);
    }
}
