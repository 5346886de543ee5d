/*
 * Binds each CollectionListEntity to one row of the given layout: icon, name, type, player count,
 * long description and a play button. Tapping the play button passes the row's id and name to the
 * listener from the constructor, which the list fragment implements to start a game.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

/**
 * H5游戏列表
 */

public class H5GamesListAdapter extends BaseQuickAdapter<CollectionListEntity, BaseViewHolder> {
    /**
     * May be null, in which case the play button does nothing.
     */
    private playOnItemClickListener listener;
    /**
     * The list may be null, as the annotation allows; the listener is stored as given.
     */
    public H5GamesListAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListEntity> data, playOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, final CollectionListEntity item) {
        RoundRectImageView imgIcon = helper.getView(R.id.round_rect_img);
        // An empty icon hides the image with GONE, so the row takes no space for it.
        if (!TextUtils.isEmpty(item.getIcon())) {
            imgIcon.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0,item.getIcon(), imgIcon);

        } else {
            imgIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }

        if (!TextUtils.isEmpty(item.getSecond_type())) {
            helper.setText(R.id.tv_type, item.getSecond_type());
        }
        // Unlike name, type and description, the player count is always written, falling back to
        // "0" when empty.
        if(!TextUtils.isEmpty(item.getUser_count())){
            helper.setText(R.id.tv_down_num, item.getUser_count());
        }else{
            helper.setText(R.id.tv_down_num, "0");
        }

        if (!TextUtils.isEmpty(item.getDesc_long())) {
            helper.setText(R.id.tv_intro, item.getDesc_long());
        }
        // The listener is set again on every bind, so a reused row reports the item it shows now,
        // not an earlier one.
        helper.setOnClickListener(R.id.tv_play_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The first argument is the item's id; the fragment's implementation sends it
                    // as game_id.
                    listener.playGames(item.getId(),item.getName());
                }

            }
        });
    }
    /**
     * Callback for the play button of a row.
     */
    public interface playOnItemClickListener {
        void playGames(String url, String name);
    }


}
