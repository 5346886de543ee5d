/*
 * Fills each row of an open-server list from a CollectionListEntity: icon, name, zone, opening
 * time, a remind button and a live countdown to opening. The countdown timer lives in
 * CountDownHolder, so a recycled row can cancel the timer of the item it showed before. Taps on
 * the remind button are relayed to a remindAndNotOnItemClickListener supplied by the owner.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.TextViewTimeCountUtil;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

/**
 * 开服列表适配器
 */
public class OpenServiceListAdapter extends BaseQuickAdapter<CollectionListEntity, OpenServiceListAdapter.CountDownHolder> {

    /**
     * May be null; both relayed callbacks check it before use.
     */
    public OpenServiceListAdapter.remindAndNotOnItemClickListener listener;

    public OpenServiceListAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListEntity> data, OpenServiceListAdapter.remindAndNotOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(OpenServiceListAdapter.CountDownHolder holder, CollectionListEntity item) {
        RoundRectImageView roundRectImg = holder.getView(R.id.round_rect_img);
        TextView tvRemainingTime = holder.getView(R.id.tv_remaining_time);//倒计时
        NorProgressButton notRemindBtn = holder.getView(R.id.tv_not_remind_btn);//提醒按钮

        // Rows with no icon hide the image view, so it does not show an image left over from a
        // recycled row.
        if (!TextUtils.isEmpty(item.getIcon())) {
            roundRectImg.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getIcon(), roundRectImg);
        } else {
            roundRectImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_name, item.getName());
        } else {
            holder.setText(R.id.tv_name, "");
        }

        // For example, a server_id of 5 is shown as 【5区】.
        holder.setText(R.id.tv_class, "【" + item.getServer_id() + "区】");

        if (!TextUtils.isEmpty(item.getOpen_time_str())) {
            holder.setText(R.id.tv_open_service_time, "开服时间：" + item.getOpen_time_str());
        } else {
            holder.setText(R.id.tv_open_service_time, "");
        }

        String openEd = "";
        if (!TextUtils.isEmpty(item.getOpen_ed())) {
            openEd = item.getOpen_ed();
        }

        // getId must hold a decimal integer, or parseInt throws and binding this row fails. openEd
        // is passed as "" when the item has none.
        notRemindBtn.setGameId(Integer.parseInt(item.getId()), item.getType(), item.getName(), item.getRemind_id(), item.getOpen_id(), openEd);//给按钮设置gameId,还有一些按钮进行网络请求要用的参数

        // A recycled holder may still be running the countdown of its previous item, which would
        // keep writing into this row's text view.
        if (holder.timer != null){
            holder.timer.cancel();
        }

        // The open time is read as epoch seconds and compared in milliseconds. An open_time 90
        // seconds after now gives time = 90000, a countdown of 90 one-second ticks.
        long time = Long.parseLong(item.getOpen_time()) * 1000 - System.currentTimeMillis();
        if (time <= 0) {
            // An openEd of "0" chooses the today wording; any other value, including empty,
            // chooses the plain one.
            if ("0".equals(openEd)) {
                tvRemainingTime.setText("今日新服已开");
            } else {
                tvRemainingTime.setText("新服已开");
            }

            tvRemainingTime.setTextColor(mContext.getResources().getColor(R.color.put_forward_fail));
        } else {
            tvRemainingTime.setTextColor(mContext.getResources().getColor(R.color.put_forward_success));
            holder.timer = new TextViewTimeCountUtil(time, 1000, mContext, tvRemainingTime, "距离开服还剩", "新服已开");
            holder.timer.start();
        }

        // A new relay is made on every bind: remind maps to remind, and cancelRemind maps to
        // notRemind.
        NorProgressButton.RemindOpenServiceOnItemClickListener nps = new NorProgressButton.RemindOpenServiceOnItemClickListener() {
            @Override
            public void remind(String id_s) {
                if (listener != null) {
                    listener.remind(id_s);
                }
            }

            @Override
            public void cancelRemind(String id_s) {
                if (listener != null) {
                    listener.notRemind(id_s);
                }
            }
        };
        notRemindBtn.remindOpenService(nps);
    }

    public interface remindAndNotOnItemClickListener {
        void remind(String gameId);

        void notRemind(String remindId);
    }

    public class CountDownHolder extends BaseViewHolder {
        /**
         * Stays null until the row first shows an item whose opening is still ahead.
         */
        private TextViewTimeCountUtil timer;

        public CountDownHolder(View view) {
            super(view);
        }
    }

}
