/*
 * Shows the list of game servers the user is being reminded about, each row with an icon, name,
 * category, open time and a live countdown to opening. Each row's NorProgressButton gets the
 * item's ids and forwards its remind and cancel-remind clicks to the
 * remindAndNotOnItemClickListener passed to the constructor. The countdown timer is kept on the
 * CountDownHolder, so when a row is rebound to another item the old timer is cancelled before a
 * new one starts.
 */
package com.zalsatro.skygames.personalInfo.adapter;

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
 * 正在提醒的开服列表
 */
public class OpenServiceRemindingAdapter extends BaseQuickAdapter<CollectionListEntity, OpenServiceRemindingAdapter.CountDownHolder> {
    /**
     * Callback for the row button; remind and notRemind receive the id reported by
     * NorProgressButton.
     */
    public interface remindAndNotOnItemClickListener {//提醒按钮被点击
        void remind(String id);
        void notRemind(String id);
    }

    public remindAndNotOnItemClickListener listener;

    public OpenServiceRemindingAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListEntity> data, remindAndNotOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    protected void convert(CountDownHolder helper,CollectionListEntity item) {
        RoundRectImageView img = helper.getView(R.id.round_rect_img);
        TextView tvRemainingTime = helper.getView(R.id.tv_remaining_time);
        NorProgressButton btn = helper.getView(R.id.tv_not_remind_btn);
        // Integer.parseInt throws NumberFormatException if the item id is not numeric, so ids must
        // be integer strings.
        btn.setGameId(Integer.parseInt(item.getId()),item.getType(),item.getName(),item.getRemind_id(),
                item.getOpen_id(),item.getOpen_ed());
        if (!TextUtils.isEmpty(item.getIcon())) {
            img.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getIcon(), img);
        } else {
            img.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }
        // setGone(id, true) makes the view visible here and wraps the category in brackets, e.g.
        // "RPG" shows as "【RPG】".
        if (!TextUtils.isEmpty(item.getSecond_type())) {
            helper.setGone(R.id.tv_class, true);
            helper.setText(R.id.tv_class, "【" + item.getSecond_type() + "】");
        } else {
            helper.setGone(R.id.tv_class, false);
        }

        if (!TextUtils.isEmpty(item.getOpen_time_str())) {
            helper.setText(R.id.tv_open_service_time, "开服时间：" + item.getOpen_time_str());
        }

        if (!TextUtils.isEmpty(item.getOpen_time())) {
           // open_time is in seconds, so it is scaled to milliseconds before the current time is
           // subtracted; an open time 3600 s from now gives 3,600,000. The result is negative once
           // the server has opened, and the timer is still started with it.
           long timeInterval = Long.parseLong(item.getOpen_time())*1000-System.currentTimeMillis();
            // A recycled holder may still be running a countdown for its previous item, which
            // would keep writing to the same TextView, so that countdown is cancelled first.
            if (helper.timer != null) {
                helper.timer.cancel();
            }
            helper.timer = new TextViewTimeCountUtil(timeInterval, 1000, mContext, tvRemainingTime, "距离开服还剩", "新服已开");
            helper.timer.start();
        } else {
            // Without an open time the old countdown is stopped and dropped and the text is
            // cleared, so no stale time remains on the reused row.
            if (helper.timer != null) {
                helper.timer.cancel();
                helper.timer = null;
            }
            tvRemainingTime.setText("");
        }
        // A new listener is registered on every bind; the null checks allow the adapter to be
        // built with a null listener.
        btn.remindOpenService(new NorProgressButton.RemindOpenServiceOnItemClickListener() {
            @Override
            public void remind(String id) {
                if (listener != null) {
                    listener.remind(id);
                }
            }

            @Override
            public void cancelRemind(String id) {
                if (listener != null) {
                    listener.notRemind(id);
                }
            }
        });

    }

    public class CountDownHolder extends BaseViewHolder {

        public CountDownHolder(View itemView) {
            super(itemView);
        }

        /**
         * The per-row countdown, kept here so the next convert on this holder can cancel it.
         */
        private TextViewTimeCountUtil timer;
    }

}
