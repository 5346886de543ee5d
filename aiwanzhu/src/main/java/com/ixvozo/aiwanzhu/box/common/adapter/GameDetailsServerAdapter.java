/*
 * Binds each server-opening entry on the game details page to a row and lets the user set or
 * cancel an opening reminder. For each row, convert fills the time and status, picks the reminder
 * button label from remind_id, and wires that button to the constructor's listener, which receives
 * either the reminder id to cancel or the opening id to subscribe.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsSevInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏详情 开服adapter
 */
public class GameDetailsServerAdapter extends BaseAdapter<GameDetailsSevInfoBean, BaseViewHolder> {

    /**
     * When null, the reminder button does nothing on click.
     */
    private openServiceRemindOnItemClickListener listener;

    public GameDetailsServerAdapter(Context context, int layoutRes, List<GameDetailsSevInfoBean> data, openServiceRemindOnItemClickListener listener) {
        super(context, layoutRes, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsSevInfoBean bean, int position) {
        TextView tvTime = holder.findViewById(R.id.tv_time);
        TextView tvStatus = holder.findViewById(R.id.tv_status);
        TextView tvStatusPop = holder.findViewById(R.id.tv_status_pop);
        if (!TextUtils.isEmpty(bean.getOpen_time())) {
            tvTime.setText(bean.getOpen_time());
        }
        // Null or empty status and state fall back to an empty string, so the comparison below and
        // setText never see null.
        String open_status = "";
        if (!TextUtils.isEmpty(bean.getOpen_status())) {
            open_status = bean.getOpen_status();
        }
        String open_state = "";
        if (!TextUtils.isEmpty(bean.getOpen_state())) {
            open_state = bean.getOpen_state();
        }

        // Status "0" shows the state in grey and leaves the reminder button's background and label
        // untouched; any other value, including empty, takes the orange branch.
        if ("0".equals(open_status)) {
            tvStatus.setTextColor(Color.parseColor("#C3C3C3"));
            tvStatus.setText(open_state);
        } else {
            // A remind_id above zero means a reminder is already set, so the button offers to
            // cancel it; the two branches differ only in that label.
            if (bean.getRemind_id() > 0) {
                tvStatus.setTextColor(Color.parseColor("#F89458"));
                tvStatus.setText(open_state);
                tvStatusPop.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_progress_pop_yellow));
                tvStatusPop.setText("不提醒");
            } else {
                tvStatus.setTextColor(Color.parseColor("#F89458"));
                tvStatus.setText(open_state);
                tvStatusPop.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_progress_pop_yellow));
                tvStatusPop.setText("提醒我");
            }
        }
        tvStatusPop.setOnClickListener(v -> {
            if (listener != null) {
                // Decided at click time from the bean: a positive remind_id is sent as text to
                // notRemind, otherwise open_id goes to remind; for example remind_id 42 sends
                // "42".
                if (bean.getRemind_id() > 0) {
                    listener.notRemind(bean.getRemind_id() + "");
                } else {
                    listener.remind(bean.getOpen_id());
                }
            }
        });
    }

    public interface openServiceRemindOnItemClickListener {
        // 取消订阅
        void notRemind(String id);

        // 订阅
        void remind(String id);
    }
}
