/*
 * Binds a full game row for search results and, through GameCategoryListAdapter, for category
 * lists. A row holds an icon, a name, a discount badge, a secondary type, tags, size, user count
 * and a download button. Each optional part is shown or hidden with GONE in both branches, so
 * recycled rows are reset. The download button receives the whole bean together with its remind
 * id, open id and open_ed values.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;

import java.util.List;

/**
 * 搜索结果 游戏列表adapter
 */
public class SearchResultAdapter extends BaseAdapter<CollectionInfoBean, BaseViewHolder> {

    public SearchResultAdapter(Context context, int layoutRes, List<CollectionInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvName = holder.findViewById(R.id.tv_name);
        RelativeLayout rlDiscount = holder.findViewById(R.id.rl_discount);
        TextView tvDiscount = holder.findViewById(R.id.tv_discount);
        TextView tvClass = holder.findViewById(R.id.tv_class);
        TagFlowLayout tagFlowLayout = holder.findViewById(R.id.tag);
        TextView tvSize = holder.findViewById(R.id.tv_size);
        TextView tvDownNum = holder.findViewById(R.id.tv_down_num);
        NorProgressButton tvDownload = holder.findViewById(R.id.tv_download);

        imgAppIcon.load(bean.getIcon());
        tvName.setText(bean.getName());

        // 折扣为空或"10"时不显示
        if (!TextUtils.isEmpty(bean.getZk_percent()) && !"10".equals(bean.getZk_percent())) {
            rlDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(bean.getZk_percent() + "折");
        } else {
            rlDiscount.setVisibility(View.GONE);
        }

        // A secondary type such as "RPG" is shown inside corner brackets as 【RPG】. An empty or
        // null value hides the label.
        if (!TextUtils.isEmpty(bean.getSecond_type())) {
            tvClass.setVisibility(View.VISIBLE);
            tvClass.setText("【" + bean.getSecond_type() + "】");
        } else {
            tvClass.setVisibility(View.GONE);
        }

        tagFlowLayout.setClickable(false);
        // A null or empty tag list hides the layout. Otherwise the tag list and the layout are
        // passed to gameTag.
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            gameTag(bean.getTags(), tagFlowLayout);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        // An empty or null size falls back to 0M, and an empty user count falls back to 0, so
        // neither field is ever blank.
        tvSize.setText(TextUtils.isEmpty(bean.getSize()) ? "0M" : bean.getSize());
        tvDownNum.setText(TextUtils.isEmpty(bean.getUser_count()) ? "0" : bean.getUser_count());

        tvDownload.setGameInfo(bean, bean.getRemind_id(), bean.getOpen_id(), bean.getOpen_ed());
    }
}
