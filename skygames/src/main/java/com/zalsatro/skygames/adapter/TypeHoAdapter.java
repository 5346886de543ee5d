/*
 * Fills each category row of a home-page list with the entry's icon, cropped to a circle, and its
 * name, hiding the icon view when no icon string is given. BaseQuickAdapter inflates the row
 * layout passed to the constructor and calls convert for each item as rows are bound.
 */
package com.zalsatro.skygames.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.HomePageBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

import java.util.List;

public class TypeHoAdapter extends BaseQuickAdapter<HomePageBean.DataBean.CategoryListBean, BaseViewHolder> {

    public TypeHoAdapter(@LayoutRes int layoutResId, @Nullable List<HomePageBean.DataBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each branch sets visibility or text both ways, so a recycled row keeps nothing shown for its
     * previous item.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomePageBean.DataBean.CategoryListBean item) {
        ImageView imgIcon = (ImageView) holder.getView(R.id.img);
        if (!TextUtils.isEmpty(item.getIcon())) {
            // The icon is cropped to a circle. An empty icon hides the image view instead.
            imgIcon.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewToCircle(mContext, 0, item.getIcon(), imgIcon);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        // An empty name clears tv_name.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_name, item.getName());
        } else {
            holder.setText(R.id.tv_name, "");
        }
    }
}
