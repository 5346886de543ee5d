/*
 * Binds each game-activity entry on the game details page to a row that shows its title and its
 * add time.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsActivityListBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏详情 游戏活动adapter
 */
public class GameActivityAdapter extends BaseAdapter<GameDetailsActivityListBean, BaseViewHolder> {

    public GameActivityAdapter(Context context, int layoutRes, List<GameDetailsActivityListBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsActivityListBean bean, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvTime = holder.findViewById(R.id.tv_time);
        // Both texts are set as the bean gives them, so the time is shown unformatted, in whatever
        // form the data holds it.
        tvTitle.setText(bean.getTitle());
        tvTime.setText(bean.getAdd_time());
    }
}
