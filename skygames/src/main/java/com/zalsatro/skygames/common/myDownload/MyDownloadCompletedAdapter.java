/*
 * Binds each completed download task to a list row by parsing the task's stored game-info JSON
 * into a game data bean and filling the row from it. It sets the download button's game id and
 * name, the icon, name, category, tag chips, size and download count, with fallbacks such as "0M"
 * and "0" for empty fields. Tags pass through gameTag, which wraps them in an Attribute for a new
 * GameTagAdapter on every bind.
 */
package com.zalsatro.skygames.common.myDownload;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.DownLoadUtils.MyTask;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadCompletedAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {

    public MyDownloadCompletedAdapter(@LayoutRes int layoutResId, @Nullable List<MyTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTask data) {
        // A null task leaves the reused row showing whatever it held from its previous binding.
        if (data != null) {

            String gameInfo = data.getGameInfo() == null ? "" : data.getGameInfo();
            Gson gson = new Gson();
            GameDetailsBean.DataBean.GameDataBean guessGameListEntityBean = gson.fromJson(gameInfo, GameDetailsBean.DataBean.GameDataBean.class);
            RoundRectImageView mImgGameIcon = helper.getView(R.id.round_rect_img);
            TagFlowLayout tagFlowLayout = helper.getView(R.id.tag);
            NorProgressButton mBtnDownload = helper.getView(R.id.tv_download);

            tagFlowLayout.setClickable(false);
            // The JSON id must parse as an int, or Integer.parseInt throws NumberFormatException.
            // The second argument is the fixed string "1" and the last three are empty.
            mBtnDownload.setGameId(Integer.parseInt(guessGameListEntityBean.getId()), "1", guessGameListEntityBean.getName(), "", "", "");
            // The icon is shown and loaded as a bitmap only for a non-empty URL; otherwise it is
            // set to GONE, so a reused row keeps no old icon.
            if (!TextUtils.isEmpty(guessGameListEntityBean.getIcon())) {
                mImgGameIcon.setVisibility(View.VISIBLE);
                GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, guessGameListEntityBean.getIcon(), mImgGameIcon);
            } else {
                mImgGameIcon.setVisibility(View.GONE);
            }

            // An empty name leaves tv_name as the previous binding left it.
            if (!TextUtils.isEmpty(guessGameListEntityBean.getName())) {
                helper.setText(R.id.tv_name, guessGameListEntityBean.getName());
            }
            if (!TextUtils.isEmpty(guessGameListEntityBean.getSecond_type())) {
                // setGone takes a visible flag here: true shows the view and false hides it. The
                // category is wrapped in corner brackets, so "RPG" becomes "【RPG】".
                helper.setGone(R.id.tv_class, true);
                helper.setText(R.id.tv_class, "【" + guessGameListEntityBean.getSecond_type() + "】");
            } else {
                helper.setGone(R.id.tv_class, false);
            }
            // Tags are set when present; null or empty tags clear the flow layout.
            if (guessGameListEntityBean.getTags() != null && guessGameListEntityBean.getTags().size() > 0) {

                gameTag(guessGameListEntityBean.getTags(),tagFlowLayout);
            } else {
                gameTag(new ArrayList<String>(), tagFlowLayout);
            }
            // Size and download count are written on both branches, so a reused row always takes
            // this game's values or the "0M" and "0" defaults.
            if (!TextUtils.isEmpty(guessGameListEntityBean.getSize())) {
                helper.setText(R.id.tv_size, guessGameListEntityBean.getSize());
            } else {
                helper.setText(R.id.tv_size, "0M");
            }

            if (!TextUtils.isEmpty(guessGameListEntityBean.getDownload_count())) {
                helper.setText(R.id.tv_down_num, guessGameListEntityBean.getDownload_count());
            } else {
                helper.setText(R.id.tv_down_num, "0");
            }
        }


    }

    /**
     * Copies the tags into a new raw list that serves as both the alias and failure alias names of
     * a fresh Attribute; an empty list gives an adapter with no tags.
     */
    private void gameTag(List<String> mTag, TagFlowLayout tagFlowLayout) {
        Attribute attribute = new Attribute();
        List mAliasName = new ArrayList<>();
        for (int i = 0; i < mTag.size(); i++) {
            mAliasName.add(mTag.get(i));
        }
        attribute.setAliasName(mAliasName);
        attribute.setFailureAliasName(mAliasName);
        tagFlowLayout.setAdapter(new GameTagAdapter(attribute, mContext));
    }
}
