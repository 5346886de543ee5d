/*
 * Binds ThirdPageFragment.MyItemBean rows: an icon resource and title from the bean, then a
 * caption line and one of two bottom views, both chosen only by the row's adapter position.
 * Positions up to 3 get a caption. Positions 4 and 6 get the alternate bottom view.
 */
package com.zalsatro.skygames.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.fragment.ThirdPageFragment;

import java.util.List;

public class ThirdPageAdapter extends BaseQuickAdapter<ThirdPageFragment.MyItemBean, BaseViewHolder> {

    public ThirdPageAdapter(@LayoutRes int layoutResId, @Nullable List<ThirdPageFragment.MyItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThirdPageFragment.MyItemBean item) {
        ImageView imgIcon = holder.getView(R.id.img_icon);
        TextView tvTitle = holder.getView(R.id.tv_title);
        imgIcon.setImageResource(item.getIcon());
        tvTitle.setText(item.getTitle());


        LinearLayout linTitle = holder.getView(R.id.lin_text);
        ImageView imgLinIcon = holder.getView(R.id.img_lin_text_icon);
        TextView tvLinTitle = holder.getView(R.id.tv_lin_title);
        // Position 1 gets the red caption and position 2 the first grey one. The else branch
        // covers both 0 and 3, so those two rows get the same third caption.
        if (holder.getAdapterPosition() <= 3) {
            linTitle.setVisibility(View.VISIBLE);
            if (holder.getAdapterPosition() == 1) {
                imgLinIcon.setImageResource(R.mipmap.icon_third_item_1_icon_bg);
                tvLinTitle.setText("赚取更多流星");
                tvLinTitle.setTextColor(mContext.getResources().getColor(R.color.app_red));
            } else if (holder.getAdapterPosition() == 2) {
                imgLinIcon.setImageResource(R.mipmap.icon_third_item_2_icon_bg);
                tvLinTitle.setText("星星币可兑换商品");
                tvLinTitle.setTextColor(mContext.getResources().getColor(R.color.text_gary_c1));
            } else {
                imgLinIcon.setImageResource(R.mipmap.icon_third_item_2_icon_bg);
                tvLinTitle.setText("流星可以在app内抽奖");
                tvLinTitle.setTextColor(mContext.getResources().getColor(R.color.text_gary_c1));
            }
        } else {
            // INVISIBLE rather than GONE keeps the caption row's space, so rows past position 3
            // keep the same height.
            linTitle.setVisibility(View.INVISIBLE);
        }

        View itemBottomView1 = holder.getView(R.id.view_bottom_1);
        View itemBottomView5 = holder.getView(R.id.view_bottom_5);
        // Exactly one of the two bottom views is visible per row; positions 4 and 6 use
        // view_bottom_5, all others view_bottom_1.
        if (holder.getAdapterPosition() == 4 || holder.getAdapterPosition() == 6) {
            itemBottomView1.setVisibility(View.GONE);
            itemBottomView5.setVisibility(View.VISIBLE);
        } else {
            itemBottomView5.setVisibility(View.GONE);
            itemBottomView1.setVisibility(View.VISIBLE);
        }
    }
}
