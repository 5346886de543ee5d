/*
 * Shows download tasks as game rows. Each MyTask carries its game as a JSON string, which convert
 * parses with Gson into a GameDataBean and then uses to fill the icon, name, category, tags, size
 * and download count and to configure the download button. Tags go through gameTag, which wraps
 * them in an Attribute and installs a fresh GameTagAdapter on the row's TagFlowLayout.
 */
package com.zalsatro.skygames.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.DownLoadUtils.MyTask;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadingAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {

    private onItemClickListener listener;

    public MyDownloadingAdapter(@LayoutRes int layoutResId, @Nullable List<MyTask> data,onItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTask item) {

        if(item != null){
            Gson gson = new Gson();
            // Null game info becomes "", and Gson returns null for empty input, so the check below
            // returns early and leaves the row unbound.
            String gameinfo = item.getGameInfo() == null ? "" : item.getGameInfo();
            GameDetailsBean.DataBean.GameDataBean gameData = gson.fromJson(gameinfo,GameDetailsBean.DataBean.GameDataBean.class);
            if(gameData == null){
                return;
            }

            RoundRectImageView img = helper.getView(R.id.round_rect_img);
            TagFlowLayout tagLayout = (TagFlowLayout) helper.getView(R.id.tag);
            NorProgressButton downloadButton = helper.getView(R.id.tv_download);

            tagLayout.setClickable(false);

            // The id string is parsed with Integer.parseInt, the type is fixed to "1", and the
            // last three arguments are empty strings, whereas search rows pass the entity's own
            // values.
            downloadButton.setGameId(Integer.parseInt(gameData.getId()), "1",gameData.getName(), "", "", "");

            if(!TextUtils.isEmpty(gameData.getIcon())){
                img.setVisibility(View.VISIBLE);
                GlideImageLoadUtils.showImageViewAsBitmap(mContext,0,gameData.getIcon(),img);
            }else {
                img.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(gameData.getName())){
                helper.setText(R.id.tv_name,gameData.getName());
            }

            // setGone(id, true) makes the view visible and false hides it, so the category shows
            // only when second_type is non-empty, wrapped in 【】.
            if(!TextUtils.isEmpty(gameData.getSecond_type())){
                helper.setText(R.id.tv_class,"【"+gameData.getSecond_type()+"】");
                helper.setGone(R.id.tv_class,true);
            }else {
                helper.setGone(R.id.tv_class,false);
            }

            // Tags are rebuilt only when the game has at least one; otherwise the tag layout is hidden.
            if(gameData.getTags() != null && gameData.getTags().size() > 0 ){
                tagLayout.setVisibility(View.VISIBLE);
                gameTag(gameData.getTags(),tagLayout);
            }else {
                tagLayout.setVisibility(View.GONE);
            }

            // Missing size and download count fall back to "0M" and "0", so both views are written
            // on every bind.
            if(!TextUtils.isEmpty(gameData.getSize())){
                helper.setText(R.id.tv_size,gameData.getSize());
            }else {
                helper.setText(R.id.tv_size,"0M");
            }

            if(!TextUtils.isEmpty(gameData.getDownload_count())){
                helper.setText(R.id.tv_down_num,gameData.getDownload_count());
            }else {
                helper.setText(R.id.tv_down_num,"0");
            }
        }
    }

    /**
     * Copies the labels into a new list and uses it as both the alias and the failure alias names
     * of a new Attribute. Each call installs a new GameTagAdapter, replacing whatever the layout
     * showed before. Callers pass only non-null, non-empty lists.
     */
    private void gameTag(List<String> lebel, TagFlowLayout tagFlowLayout) {
        Attribute mAttribute = new Attribute();

        List<String> aliName = new ArrayList<>();
        for (int i = 0 ; i < lebel.size(); i++){
            aliName.add(lebel.get(i));
        }
        mAttribute.setAliasName(aliName);
        mAttribute.setFailureAliasName(aliName);
        tagFlowLayout.setAdapter(new GameTagAdapter(mAttribute,mContext));
    }

    /**
     * Callbacks for starting a game by id and type, and for downloading a game described by a
     * CollectionListEntity.
     */
    public interface onItemClickListener{

        /**
         * 开始游戏
         */
        void startPlayGamesClick(String gameId,String type);

        /**
         * 下载游戏
         */
        void aboutGameDownloadClick(CollectionListEntity clicked_data);
    }
}
