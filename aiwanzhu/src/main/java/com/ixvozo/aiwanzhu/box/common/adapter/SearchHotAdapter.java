/*
 * Binds recommended game beans to a compact row of icon and name, used both for hot games and for
 * suggestions of other games.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsRandInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.List;

/**
 * 热门游戏 / 其他游戏推荐adapter
 */
public class SearchHotAdapter extends BaseAdapter<GameDetailsRandInfoBean, BaseViewHolder> {

    public SearchHotAdapter(Context context, int layoutRes, List<GameDetailsRandInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsRandInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvName = holder.findViewById(R.id.tv_name);
        // GameIconView.load takes the icon value straight from the bean. This adapter does no
        // empty check and sets no placeholder.
        imgAppIcon.load(bean.getIcon());
        tvName.setText(bean.getName());
    }
}
