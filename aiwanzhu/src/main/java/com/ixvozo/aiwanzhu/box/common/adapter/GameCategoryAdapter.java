/*
 * Binds category names into the left-hand list and colours each row by the bean's selected flag.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameCategoryInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 分类 左侧分类列表adapter，选中项白底红字
 */
public class GameCategoryAdapter extends BaseAdapter<GameCategoryInfoBean, BaseViewHolder> {

    public GameCategoryAdapter(Context context, int layoutRes, List<GameCategoryInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCategoryInfoBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        tvName.setText(bean.getName());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // colours of its previous item. Selection is read from the bean, so the caller must update
        // the flags and refresh the list for a new choice to appear.
        if (bean.isSelected()) {
            tvName.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_red));
        } else {
            tvName.setBackgroundColor(getContext().getResources().getColor(R.color.app_bg));
            tvName.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }
}
