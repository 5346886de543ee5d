/*
 * Binds one row of the invite leaderboard: ranks one to three show a medal image, any other rank
 * shows its number as text, and the avatar, name, invite count and reward fill the rest. Each rank
 * branch sets the visibility of both rank views because rows are reused.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.InviteRankListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

import java.util.List;

/**
 * description：邀好友排行榜适配器
 */

public class InviteRankListAdapter extends BaseQuickAdapter<InviteRankListBean.InviteRankDataListEntity, BaseViewHolder> {
    public InviteRankListAdapter(int layoutResId, @Nullable List<InviteRankListBean.InviteRankDataListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRankListBean.InviteRankDataListEntity item) {

        ImageView imgRank = helper.getView(R.id.img_rank);  //排名前三
        TextView tvRank = helper.getView(R.id.tv_rank);  //排名>=4

        ImageView imgHeader = helper.getView(R.id.img_header);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvInvite = helper.getView(R.id.tv_invite);
        TextView tvReward = helper.getView(R.id.tv_reward);

        // An empty rank leaves both rank views as an earlier binding set them. The rank must be a
        // decimal integer string for parseInt; e.g. 2 shows the second medal, while 7 hides the
        // image and shows the text 7.
        if (!TextUtils.isEmpty(item.getRank())){
            int rank = Integer.parseInt(item.getRank());
            if (rank == 1){
                tvRank.setVisibility(View.GONE);
                imgRank.setVisibility(View.VISIBLE);
                imgRank.setImageResource(R.mipmap.uiimg_icon_ranking_1);
            }else if (rank == 2){
                tvRank.setVisibility(View.GONE);
                imgRank.setVisibility(View.VISIBLE);
                imgRank.setImageResource(R.mipmap.uiimg_icon_ranking_2);
            }else if (rank == 3){
                tvRank.setVisibility(View.GONE);
                imgRank.setVisibility(View.VISIBLE);
                imgRank.setImageResource(R.mipmap.uiimg_icon_ranking_3);
            }else {
                imgRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(item.getRank());
            }
        }

        // An empty avatar URL hides the image view, so a reused row does not keep another user's
        // picture.
        if (!TextUtils.isEmpty(item.getUser_header())){
            imgHeader.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewToCircle(mContext, 0, item.getUser_header(), imgHeader);
        }else {
            imgHeader.setVisibility(View.GONE);
        }

        // Set without checks, so a null value clears the text.
        tvName.setText(item.getUser_name());
        tvInvite.setText(item.getInvite());
        tvReward.setText(item.getReward());
    }
}
