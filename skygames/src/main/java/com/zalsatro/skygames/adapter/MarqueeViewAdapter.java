/*
 * Supplies rows to an XMarqueeView that scrolls through rebate notices. onCreateView inflates one
 * row layout, and onBindView fills that row from mDatas at the given position. Each row shows the
 * user's circular avatar, an HTML title naming the user and the game, the content text and the
 * game icon, and a tap starts GameDetailsActivity for that game.
 */
package com.zalsatro.skygames.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.HomePageBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.view.RoundRectImageView;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<HomePageBean.DataBean.RebateListBean> {
    /**
     * Used for Glide loads and for starting the details screen; inflation uses the parent view's
     * context instead.
     */
    private Context mContext;

    public MarqueeViewAdapter(List<HomePageBean.DataBean.RebateListBean> mDatas, Context mContext) {
        super(mDatas);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with a null root, so the row is not attached to any parent in this call.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_scrollview_rebate, null);
    }

    @Override
    public void onBindView(View parent, View convertView, int position) {
        final HomePageBean.DataBean.RebateListBean item = mDatas.get(position);
        ImageView headImg = convertView.findViewById(R.id.img_head);
        RoundRectImageView gameImg = convertView.findViewById(R.id.img_game);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvContent = convertView.findViewById(R.id.tv_content);

        GlideImageLoadUtils.showImageViewToCircle(mContext, 0, item.getUser_header(), headImg);

        // Empty names become "" so that the title never contains the text "null" produced by
        // string concatenation. For example, user "A" and game "B" give "A领取到【B】充值返利".
        String userName = "";
        if (!TextUtils.isEmpty(item.getUser_name())) {
            userName = item.getUser_name();
        }

        String gameName = "";
        if (!TextUtils.isEmpty(item.getGame_name())) {
            gameName = item.getGame_name();
        }

        // Html.fromHtml turns the font tag into a color span over the bracketed game name.
        tvTitle.setText(Html.fromHtml(userName + "领取到<font color=#9C4965>【" + gameName + "】</font>充值返利"));
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        }

        // The game icon is loaded without the emptiness check that the text fields get.
        GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getGame_icon(), gameImg);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "gameId" extra key as the list adapters, filled from getGame_id.
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("gameId", item.getGame_id());
                mContext.startActivity(intent);
            }
        });
    }

}
