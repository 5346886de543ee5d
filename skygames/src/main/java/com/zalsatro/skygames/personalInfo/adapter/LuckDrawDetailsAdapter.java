/*
 * Binds claim-history rows: time, reward description, status, and a live countdown to the validity
 * time. Each row's countdown is kept in its CountDownHolder, so rebinding a recycled holder
 * cancels the old timer before starting a new one or hiding the field.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.LuckDrawListBean;
import com.zalsatro.skygames.utils.TextViewTimeCountUtil;

import java.util.List;

/**
 * description：领取明细列表
 */

public class LuckDrawDetailsAdapter extends BaseQuickAdapter<LuckDrawListBean.DataBean.InfoBean, LuckDrawDetailsAdapter.CountDownHolder> {
    public LuckDrawDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<LuckDrawListBean.DataBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CountDownHolder helper, LuckDrawListBean.DataBean.InfoBean item) {
        /**领取时间，领取奖励描述，领取状态，有效期*/
        if (!TextUtils.isEmpty(item.getTime())){
            helper.setText(R.id.tv_time,item.getTime());  //领取时间
        }else {
            helper.setText(R.id.tv_time,"");
        }
        if (!TextUtils.isEmpty(item.getDesc())){
            helper.setText(R.id.tv_content,item.getDesc());   //领取奖励描述
        }else {
            helper.setText(R.id.tv_content,"");
        }
        // The status 联系客服 is shown in the tv_kf view; any other non-empty status shows in grey in
        // tv_status. An empty status leaves both views as they were.
        if (!TextUtils.isEmpty(item.getStatus())){
            if (item.getStatus().equals("联系客服")){
                helper.setVisible(R.id.tv_status,false);
                helper.setVisible(R.id.tv_kf,true);
                helper.setText(R.id.tv_kf,item.getStatus());
            }else {
                helper.setVisible(R.id.tv_kf,false);
                helper.setVisible(R.id.tv_status,true);
                helper.setTextColor(R.id.tv_status, Color.parseColor("#737373"));
                helper.setText(R.id.tv_status,item.getStatus());  //礼包领取状态
            }
        }
        // validity is read as a Unix time in seconds and must parse as a long; zero or less means
        // no expiry and hides the countdown.
        long l = Long.parseLong(item.getValidity());
        if (l > 0){
            if (helper.timer != null) {
                helper.timer.cancel();
            }
            // Milliseconds left; e.g. a validity of now plus 90 seconds gives 90000, counted down
            // in one-second ticks. A past time gives zero or less, and the row is marked 已过期 in
            // the failure color.
            long timer = l * 1000 - System.currentTimeMillis();
            if (timer <= 0){
                helper.setVisible(R.id.tv_validity,false);
                helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.put_forward_fail));
                helper.setText(R.id.tv_status,"已过期");
            }else {
                helper.setVisible(R.id.tv_validity,true);
                // The two label strings are those for the running and the finished countdown.
                helper.timer = new TextViewTimeCountUtil(timer, 1000, mContext, (TextView) helper.getView(R.id.tv_validity), "有效期", "已过期");
                helper.timer.start();         //有效期
            }
        }else {
            if (helper.timer != null) {
                helper.timer.cancel();
            }
            helper.setVisible(R.id.tv_validity,false);
        }
    }

    public class CountDownHolder extends BaseViewHolder {
        /**
         * The countdown now driving this holder's tv_validity, or null if none was started.
         */
        private TextViewTimeCountUtil timer;
        public CountDownHolder(View view) {
            super(view);
        }
    }

}
