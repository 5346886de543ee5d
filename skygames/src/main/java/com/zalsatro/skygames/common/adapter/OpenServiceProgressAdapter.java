/*
 * Lists a game's server openings with their time and status, and lets the user toggle a reminder
 * for servers not yet open. An open_status of "0" marks an opened server; any other value,
 * including an empty one, counts as not open and shows a pop button. That button's label and tap
 * action depend on whether remind_id is positive, and taps reach the listener as remind with the
 * open id or notRemind with the remind id.
 */
package com.zalsatro.skygames.common.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GameDetailsBean;

import java.util.List;

public class OpenServiceProgressAdapter extends BaseQuickAdapter<GameDetailsBean.DataBean.SevListBean, BaseViewHolder> {

    private openServiceRemindOnItemClickListener listener;
    public OpenServiceProgressAdapter(@LayoutRes int layoutResId, @Nullable List<GameDetailsBean.DataBean.SevListBean> data,openServiceRemindOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameDetailsBean.DataBean.SevListBean item) {

        TextView statusView =  helper.getView(R.id.tv_status);
        TextView statusPopView = helper.getView(R.id.tv_status_pop);

        if(!TextUtils.isEmpty(item.getOpen_time())){
            helper.setText(R.id.tv_time,item.getOpen_time());//时间
        }

        // Empty status and state default to "", so the comparison and setText calls below never
        // see null; an empty status therefore takes the not-opened branch.
        String openStatus="";
        String openState="";
        if(!TextUtils.isEmpty(item.getOpen_status())){
            openStatus=item.getOpen_status();
        }

        if(!TextUtils.isEmpty(item.getOpen_state())){
            openState=item.getOpen_state();
        }

        // Opened rows show their state in grey and hide the pop view.
        if("0".equals(openStatus)){//已开启
            statusPopView.setVisibility(View.GONE);
            statusView.setTextColor(Color.parseColor("#C3C3C3"));
            statusView.setText(openState);//状态
        }else {//未开启
            statusPopView.setVisibility(View.VISIBLE);
            // A positive remind_id means a reminder already exists, so the pop reads 不提醒 (do not
            // remind); otherwise it reads 提醒我 (remind me). The text colour and background are the
            // same in both cases.
            if(item.getRemind_id() > 0 ){//已经提醒
                statusView.setTextColor(Color.parseColor("#F89458"));
                statusView.setText(openState);//状态
                statusPopView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_progress_pop_yellow));
                statusPopView.setText("不提醒");
            }else {
                statusView.setTextColor(Color.parseColor("#F89458"));
                statusView.setText(openState);//状态
                statusPopView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_progress_pop_yellow));//未提醒
                statusPopView.setText("提醒我");
            }
        }

        // The listener is attached on every bind, but opened rows hide the pop view, so only
        // not-opened rows can fire it. For remind_id 7 a tap calls notRemind("7"); for 0 it calls
        // remind with open_id.
        statusPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    if(item.getRemind_id() > 0){
                        listener.notRemind(item.getRemind_id()+"");
                    }else {
                        listener.remind(item.getOpen_id());
                    }
                }
            }
        });
    }

    public interface openServiceRemindOnItemClickListener{
        void remind(String openId);//提醒
        void notRemind(String remindId);//不提醒
    }
}
