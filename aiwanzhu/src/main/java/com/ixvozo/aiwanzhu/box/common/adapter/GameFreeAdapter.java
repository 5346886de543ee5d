/*
 * Binds free or hot game entries: the icon through GameIconView, the name, and an optional
 * subtitle in corner brackets.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameFreeInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.List;

/**
 * 免费/热门游戏adapter
 */
public class GameFreeAdapter extends BaseAdapter<GameFreeInfoBean, BaseViewHolder> {

    public GameFreeAdapter(Context context, int layoutRes, List<GameFreeInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameFreeInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvClass = holder.findViewById(R.id.tv_class);
        imgAppIcon.load(bean.getIcon());
        tvName.setText(bean.getName());
        // An empty or null sub_name hides the label with GONE, so it takes no space. Otherwise the
        // label is made visible again, which matters when a recycled row had hidden it. For
        // example, sub_name "RPG" is shown as 【RPG】.
        if (!TextUtils.isEmpty(bean.getSub_name())) {
            tvClass.setVisibility(View.VISIBLE);
            tvClass.setText("【" + bean.getSub_name() + "】");
        } else {
            tvClass.setVisibility(View.GONE);
        }
    }
}
