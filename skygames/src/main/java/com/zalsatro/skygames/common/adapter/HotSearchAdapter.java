/*
 * Binds hot-search entries to rows that show a rounded icon and the game name, loading the icon
 * through GlideImageLoadUtils only when the entity has a non-empty icon string.
 */
package com.zalsatro.skygames.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GameDetailsRandListEntity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<GameDetailsRandListEntity, BaseViewHolder> {

    public HotSearchAdapter(@LayoutRes int layoutResId, @Nullable List<GameDetailsRandListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsRandListEntity item) {

        RoundRectImageView roundRectImg = helper.getView(R.id.round_rect_img);

        // An empty icon hides the image view entirely instead of loading anything, so a row
        // without an icon collapses that space.
        if(!TextUtils.isEmpty(item.getIcon())){
            roundRectImg.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext,0,item.getIcon(),roundRectImg);
        }else {
            roundRectImg.setVisibility(View.GONE);
        }

        // An empty name skips setText, so the name view is not written for that row.
        if(!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_game_name,item.getName());
        }
    }
}
