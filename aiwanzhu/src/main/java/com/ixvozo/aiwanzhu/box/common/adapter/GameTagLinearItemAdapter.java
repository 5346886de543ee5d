/*
 * Binds one game to a row of the nested vertical list. The row shows an icon with an optional
 * first-time caption, a discount badge, name, category, tag flow, size, user count, a download
 * button and a divider between rows. The discount, category and tag views are set on both
 * branches, and missing text falls back to defaults, so a recycled row keeps none of the previous
 * game's values there.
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

public class GameTagLinearItemAdapter extends BaseAdapter<CollectionInfoBean, BaseViewHolder> {
    public GameTagLinearItemAdapter(Context context, int layoutResId, List<CollectionInfoBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionInfoBean data, int position) {
        GameIconView img_app_icon = holder.findViewById(R.id.img_app_icon);

        RelativeLayout rl_discount = holder.findViewById(R.id.rl_discount);
        TextView tv_discount = holder.findViewById(R.id.tv_discount);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_class = holder.findViewById(R.id.tv_class);
        TagFlowLayout tagFlowLayout = holder.findViewById(R.id.tag);
        TextView tv_size = holder.findViewById(R.id.tv_size);
        TextView tv_down_num = holder.findViewById(R.id.tv_down_num);
        NorProgressButton tv_download = holder.findViewById(R.id.tv_download);
        View vw_divider = holder.findViewById(R.id.vw_divider);

        tv_download.setGameInfo(data,data.getRemind_id(),
                data.getOpen_id(),data.getOpen_ed());

        tagFlowLayout.setClickable(false);
        img_app_icon.load(data.getIcon());

        // The caption is reset to empty when first_time is missing so a reused icon drops the
        // previous game's caption.
        if (!TextUtils.isEmpty(data.getFirst_time())) {
            img_app_icon.setDesc(data.getFirst_time());
        }else {
            img_app_icon.setDesc("");
        }

        // zk_percent must be non-null because equals is called on it. A value of "10" hides the
        // badge; any other value, say "8.5", shows as "8.5折".
        if (!data.getZk_percent().equals("10")) {
            rl_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(data.getZk_percent() + "折");
        } else {
            rl_discount.setVisibility(View.GONE);
            tv_discount.setText("");
        }
        if (!TextUtils.isEmpty(data.getName())) {
            tv_name.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getSecond_type())) {
            tv_class.setVisibility(View.VISIBLE);
            tv_class.setText("【" + data.getSecond_type() + "】");
        } else {
            tv_class.setVisibility(View.GONE);
        }

        // The tag list is drawn only when it is non-null and non-empty; otherwise the whole flow
        // layout is hidden.
        if (data.getTags() != null && data.getTags().size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            gameTag(data.getTags(), tagFlowLayout);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
        // An empty size or user count falls back to "0M" or "0" instead of leaving the old text in
        // place.
        if (!TextUtils.isEmpty(data.getSize())) {
            tv_size.setText(data.getSize());
        } else {
            tv_size.setText("0M");
        }
        if (!TextUtils.isEmpty(data.getUser_count())) {
            tv_down_num.setText(data.getUser_count());
        } else {
            tv_down_num.setText("0");
        }
        // getItemCount here counts this inner adapter's games, so only the last game in the column
        // has no divider below it.
        vw_divider.setVisibility(position == getItemCount() -1 ? View.GONE : View.VISIBLE);

    }

}
