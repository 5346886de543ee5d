/*
 * Renders the sign-in reward list, one row per RewardListEntity. Each row holds three alternative
 * layouts, and the item's status decides which one is visible. The reward and day count go into
 * the text views of the visible layout, with defaults when they are empty. Tapping the reward text
 * of the claimable layout passes the item id to the receiveARewardOnItemClickListener given to the
 * constructor.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.SignInBean;

import java.util.List;

/**
 * 签到界面的列表
 */
public class SignInEveryDayAdapter extends BaseQuickAdapter<SignInBean.SignInDataBean.RewardListEntity, BaseViewHolder> {


    /**
     * Called with the item id when a claimable reward is tapped.
     */
    public interface receiveARewardOnItemClickListener {//点击列表项被点击
        void receiveAReward(String id);
    }

    private receiveARewardOnItemClickListener listener;

    public SignInEveryDayAdapter(@LayoutRes int layoutResId, @Nullable List<SignInBean.SignInDataBean.RewardListEntity> data,
                                 receiveARewardOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInBean.SignInDataBean.RewardListEntity item) {
        LinearLayout layout0 = helper.getView(R.id.layout_0);
        LinearLayout layout1 = helper.getView(R.id.layout_1);
        LinearLayout layout2 = helper.getView(R.id.layout_2);
        TextView tvGetReward0 = helper.getView(R.id.tv_get_reward_0);
        TextView tvGetReward1 = helper.getView(R.id.tv_get_reward_1);
        TextView tvGetReward2 = helper.getView(R.id.tv_get_reward_2);
        TextView tvDays0 = helper.getView(R.id.tv_days_0);
        TextView tvDays1 = helper.getView(R.id.tv_days_1);
        TextView tvDays2 = helper.getView(R.id.tv_days_2);
        // Defaults used when the item has no values: a "+0" reward and "0" days.
        String rewardStr = "+0";
        if (!TextUtils.isEmpty(item.getReward())) {
            rewardStr = item.getReward();
        }
        String days = "0";
        if (!TextUtils.isEmpty(item.getDays())) {
            days = item.getDays();
        }
        // Exactly one of layout_0, layout_1 and layout_2 is shown, for status "0", "1" or "2"
        // respectively; an empty or other status leaves visibility and texts as they were.
        if (!TextUtils.isEmpty(item.getStatus())) {
            String status = item.getStatus();
            if ("0".equals(status)) {//未达到要求
                layout0.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                tvGetReward0.setText(rewardStr);
                tvDays0.setText(days);
            } else if ("1".equals(status)) {//可领取
                layout0.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                tvGetReward1.setText(rewardStr);
                tvDays1.setText(days);
            } else if ("2".equals(status)) {//已领取
                layout0.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                // The claimed layout adds a second line, e.g. reward "+5" shows as "+5" above
                // "已领取".
                tvGetReward2.setText(rewardStr + "\n已领取");
                tvDays2.setText(days);
            }
        }
        // Only tvGetReward1 gets a listener, and the status is checked again at click time, so
        // taps on a row whose status is not "1" do nothing; a null listener is also ignored.
        tvGetReward1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(item.getStatus())) {
                    if (null != listener) {
                        listener.receiveAReward(item.getId());
                    }
                }
            }
        });
    }
}
