/*
 * Binds search results, one CollectionListEntity per row, to an icon, a gift-package badge, name,
 * category, tags, size, user count and a download button. Tags are shown through gameTag, which
 * builds an Attribute from the tag list and installs a fresh GameTagAdapter on the row's
 * TagFlowLayout. The download button receives the entity's id, type, name, reminder and opening
 * fields on every bind.
 */
package com.zalsatro.skygames.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<CollectionListEntity, BaseViewHolder> {

    private onItemClickListener listener;

    public SearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListEntity> data, onItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionListEntity item) {

        RoundRectImageView img = helper.getView(R.id.round_rect_img);
        ImageView imgGiftPackage = helper.getView(R.id.img_gift_package);
        TagFlowLayout tagLayout = (TagFlowLayout) helper.getView(R.id.tag);
        NorProgressButton downloadButton = helper.getView(R.id.tv_download);

        tagLayout.setClickable(false);

        if(!TextUtils.isEmpty(item.getIcon())){
            img.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext,0,item.getIcon(),img);
        }else {
            img.setVisibility(View.GONE);
        }

        // package_count is a numeric string: "2" shows the gift badge, while "0" or an empty value
        // hides it. A value that is not an integer makes Integer.parseInt throw.
        if(!TextUtils.isEmpty(item.getPackage_count())){
            if(Integer.parseInt(item.getPackage_count()) > 0){
                imgGiftPackage.setVisibility(View.VISIBLE);
            }else {
                imgGiftPackage.setVisibility(View.GONE);
            }
        }else{
            imgGiftPackage.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,item.getName());
        }

        // setGone(id, true) shows the category view and false hides it; a non-empty second_type is
        // shown wrapped in 【】.
        if(!TextUtils.isEmpty(item.getSecond_type())){
            helper.setText(R.id.tv_class,"【"+item.getSecond_type()+"】");
            helper.setGone(R.id.tv_class,true);
        }else {
            helper.setGone(R.id.tv_class,false);
        }

        // Tags are rebuilt only for a non-empty list; otherwise the tag row is hidden.
        if(item.getTags() != null && item.getTags().size() > 0 ){
            tagLayout.setVisibility(View.VISIBLE);
            gameTag(item.getTags(),tagLayout);
        }else {
            tagLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getSize())){
            helper.setText(R.id.tv_size,item.getSize());
        }else {
            helper.setText(R.id.tv_size,"0M");
        }

        // The user count fills the download-number view and falls back to "0" when empty, just as
        // size falls back to "0M".
        if(!TextUtils.isEmpty(item.getUser_count())){
            helper.setText(R.id.tv_down_num,item.getUser_count());
        }else {
            helper.setText(R.id.tv_down_num,"0");
        }

        // The id string must parse as an int; type, name, remind id, open id and open_ed are
        // passed through unchanged.
        downloadButton.setGameId(Integer.parseInt(item.getId()), item.getType(), item.getName(),item.getRemind_id(),item.getOpen_id(), item.getOpen_ed());
    }

    /**
     * Copies the labels into a new list used as both the alias and the failure alias names of a
     * new Attribute, then installs a new GameTagAdapter on the layout, replacing the previous one.
     * It is called only with a non-null, non-empty list.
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
     * Callbacks for starting a game by id and package name, and for downloading the clicked
     * entity.
     */
    public interface onItemClickListener{

        /**
         * 开始游戏
         */
        void startPlayGamesClick(String game_id,String packageName);

        /**
         * 下载游戏
         */
        void aboutGameDownloadClick(CollectionListEntity clicked_data);
    }
}
