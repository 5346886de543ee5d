/*
 * Binds the rows of the mine screen menu: each row shows an icon and title from its MineItemBean,
 * an optional right-hand text block, and one of two bottom divider views chosen by the row's
 * position.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.MineItemBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

public class MineAdapter extends BaseAdapter<MineItemBean, BaseViewHolder> {
    public MineAdapter(Context context, int layoutRes, List<MineItemBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineItemBean bean, int position) {
        ImageView img_icon = holder.findViewById(R.id.img_icon);
        TextView tv_title = holder.findViewById(R.id.tv_title);

        img_icon.setImageResource(bean.getIcon());
        tv_title.setText(bean.getTitle());

        /**
         * 控制右侧
         */
        LinearLayout lin_text = holder.findViewById(R.id.lin_text);
        ImageView img_lin_text_icon = holder.findViewById(R.id.img_lin_text_icon);
        TextView tv_lin_title = holder.findViewById(R.id.tv_lin_title);

        // Zero or less sets no resource, so the right-hand icon keeps whatever it already shows.
        if (bean.getMoreIcon() > 0) {
            img_lin_text_icon.setImageResource(bean.getMoreIcon());
        }
        if (!TextUtils.isEmpty(bean.getMoreTitle())) {
            lin_text.setVisibility(View.VISIBLE);
            tv_lin_title.setText(bean.getMoreTitle());
            tv_lin_title.setTextColor(bean.getMoreColor());
        } else {
            // INVISIBLE rather than GONE, so the row keeps the text block's space when there is no
            // title.
            lin_text.setVisibility(View.INVISIBLE);
        }

        View view_bottom_1 = holder.findViewById(R.id.view_bottom_1);
        View view_bottom_5 = holder.findViewById(R.id.view_bottom_5);

        // Uses the holder's current adapter position, not the position argument; only the row at
        // index 5, the sixth row, gets view_bottom_5, and every other row gets view_bottom_1.
        if (holder.getAdapterPosition() == 5) {
            view_bottom_1.setVisibility(View.GONE);
            view_bottom_5.setVisibility(View.VISIBLE);
        } else {
            view_bottom_5.setVisibility(View.GONE);
            view_bottom_1.setVisibility(View.VISIBLE);
        }
    }
}
