/*
 * Lists cumulative sign-in rewards, styling each claim button from its status string and
 * registering the button for item child clicks.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.SignInRewardInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 签到 累计奖励adapter：status "1" 可领取，"2" 已领取，其他未达成
 */
public class SignInRewardAdapter extends BaseAdapter<SignInRewardInfoBean, BaseViewHolder> {

    public SignInRewardAdapter(Context context, int layoutRes, List<SignInRewardInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignInRewardInfoBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvGetBtn = holder.findViewById(R.id.tv_get_btn);
        tvName.setText(bean.getName());
        // The status is compared as a string, so null or a differently written value such as "01"
        // falls to the last branch: grey and 未达成.
        if ("1".equals(bean.getStatus())) {
            tvGetBtn.setBackgroundResource(R.drawable.shape_gradient_orange_yellow_30);
            tvGetBtn.setText("领取");
        } else if ("2".equals(bean.getStatus())) {
            tvGetBtn.setBackgroundResource(R.drawable.shape_gray_999999_30);
            tvGetBtn.setText("已领取");
        } else {
            tvGetBtn.setBackgroundResource(R.drawable.shape_gray_999999_30);
            tvGetBtn.setText("未达成");
        }
        // The button is registered in all three states, so taps on rewards that are claimed or not
        // yet reached also reach the handler with this position.
        addChildClickViewIds(position, tvGetBtn);
    }
}
