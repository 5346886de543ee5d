/*
 * Binds game list entries to rows and can show a promotional ad block above the game in every
 * fifth row, taken from adList in order. Each row shows the game's icon, a gift-package marker,
 * name, bracketed subtitle, tags laid out by a TagFlowLayout, size and user count. It also gives
 * the download button the game's id, type and name. Tapping the ad image or the row body starts
 * GameDetailsActivity with a "gameId" extra.
 */
package com.zalsatro.skygames.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GameListInfoBean;
import com.zalsatro.skygames.bean.HomePageBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class FirstPageAdapter extends BaseQuickAdapter<GameListInfoBean, BaseViewHolder> {

    /**
     * Ads to spread through the list; the n-th ad (index n-1) belongs to item position 5n.
     */
    private List<HomePageBean.DataBean.AdList2Bean> adList;
    private List<GameListInfoBean> data;

    public FirstPageAdapter(@LayoutRes int layoutResId, @Nullable List<GameListInfoBean> data, List<HomePageBean.DataBean.AdList2Bean> adList) {
        super(layoutResId, data);
        this.adList = adList;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListInfoBean item) {
        // getLayoutPosition counts rows ahead of the data, and subtracting one offsets for a
        // single leading row, so layout position 6 becomes position 5.
        int position = helper.getLayoutPosition() - 1;
        LinearLayout adLayout = helper.getView(R.id.ad_layout);
        ImageView adImg = helper.getView(R.id.ad_img);
        TextView adTag = helper.getView(R.id.ad_tag);
        TextView adTxt = helper.getView(R.id.ad_txt);
        ImageView packageImg = helper.getView(R.id.img_gift_package);
        LinearLayout handTour = helper.getView(R.id.ll_hand_tour_layout);
        RoundRectImageView gameImg = helper.getView(R.id.round_rect_img);
        TagFlowLayout gameTag = helper.getView(R.id.tag);
        NorProgressButton norProgressButton = helper.getView(R.id.tv_download);

        gameTag.setClickable(false);

        // Trace: position 10 passes 10 % 5 == 0 and gives index 10/5 - 1 = 1, so it needs
        // adList.size() * 5 >= 10, meaning at least two ads. Position 5 gives index 0 and needs at
        // least one ad.
        if (adList != null && adList.size() > 0 && (position % 5 == 0) && adList.size() * 5 >= position) {
            final int index = (position / 5) - 1;
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, adList.get(index).getIcon(), adImg);
            adLayout.setVisibility(View.VISIBLE);
            // getDesc1 must hold at least two entries: entry 0 fills the tag and entry 1 fills the
            // text.
            adTag.setText(adList.get(index).getDesc1().get(0));
            adTxt.setText(adList.get(index).getDesc1().get(1));
            // index is final so that each click listener keeps the ad slot it was bound with.
            adImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GameDetailsActivity.class);
                    intent.putExtra("gameId", adList.get(index).getGame_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Hiding the ad here matters because rows are reused, and a row that once showed an ad
            // would otherwise keep it.
            adLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getIcon())) {
            gameImg.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getIcon(), gameImg);
        } else {
            gameImg.setVisibility(View.GONE);
        }

        // The id is parsed with Integer.parseInt, so an id that is null or not numeric throws
        // NumberFormatException while binding. The last three arguments are always empty strings.
        norProgressButton.setGameId(Integer.parseInt(item.getId()), item.getType(), item.getName(), "", "", "");

        // package_count is parsed as an int, and the marker shows only when the value is above
        // zero: "3" shows it, "0" hides it.
        if (!TextUtils.isEmpty(item.getPackage_count())) {
            if (Integer.parseInt(item.getPackage_count()) > 0) {
                packageImg.setVisibility(View.VISIBLE);
            } else {
                packageImg.setVisibility(View.GONE);
            }
        } else {
            packageImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }

        if (!TextUtils.isEmpty(item.getSub_name())) {
            // The subtitle is wrapped in full-width brackets, so "RPG" is shown as "【RPG】".
            helper.setText(R.id.tv_class, "【" + item.getSub_name() + "】");
        }

        // Tags are rebuilt only when the list has entries; otherwise the tag view is hidden.
        if (item.getTags() != null && item.getTags().size() > 0) {
            gameTag.setVisibility(View.VISIBLE);
            gameTag(item.getTags(), gameTag);
        } else {
            gameTag.setVisibility(View.GONE);
        }

        // A missing size falls back to "0M", and a missing user count falls back to "0".
        if (!TextUtils.isEmpty(item.getSize())) {
            helper.setText(R.id.tv_size, item.getSize());
        } else {
            helper.setText(R.id.tv_size, "0M");
        }

        if (!TextUtils.isEmpty(item.getUser_count())) {
            helper.setText(R.id.tv_down_num, item.getUser_count());
        } else {
            helper.setText(R.id.tv_down_num, "0");
        }

        // The listener is replaced on every bind, so a tap uses the id of the item bound now. This
        // path passes getId, while the ad path passes getGame_id.
        handTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("gameId", item.getId());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Copies the tags into a new list, uses that list as both the alias and the failure-alias
     * names of an Attribute, and gives the flow layout a new GameTagAdapter on each bind.
     */
    private void gameTag(List<String> list, TagFlowLayout flowLayout) {
        Attribute attribute = new Attribute();
        List<String> label = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            label.add(list.get(i));
        }
        attribute.setAliasName(label);
        attribute.setFailureAliasName(label);
        flowLayout.setAdapter(new GameTagAdapter(attribute, mContext));
    }
}
