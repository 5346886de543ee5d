/*
 * Binds each CollectionListEntity into a list row: the icon, name, bracketed sub-name, tag row,
 * size, user count and a rank label. Every optional field is checked with TextUtils.isEmpty before
 * binding. The icon, sub-name and tag row are hidden when empty, and size and count fall back to
 * "0M" and "0". The tag row is filled by gameTag, which builds a new GameTagAdapter on each bind.
 */
package com.zalsatro.skygames.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class SecondPageAdapter extends BaseQuickAdapter<CollectionListEntity, BaseViewHolder> {


    public SecondPageAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionListEntity item) {

        RoundRectImageView imgIcon = holder.getView(R.id.round_rect_img);
        TagFlowLayout tag = holder.getView(R.id.tag);
        // Turns off clicks on the tag layout on every bind, before its tags are filled.
        tag.setClickable(false);
        // Both branches set the icon's visibility, so a recycled row never keeps the previous
        // item's icon state.
        if (!TextUtils.isEmpty(item.getIcon())) {
            imgIcon.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getIcon(), imgIcon);
        } else {
            imgIcon.setVisibility(View.GONE);
        }
        // An empty name leaves tv_name as it is.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_name, item.getName());
        }
        if (!TextUtils.isEmpty(item.getSub_name())) {
            // BaseQuickAdapter's setGone shows the view when passed true and sets it GONE when
            // passed false; a sub-name "RPG" is shown as "【RPG】".
            holder.setGone(R.id.tv_class, true);
            holder.setText(R.id.tv_class, "【" + item.getSub_name() + "】");
        } else {
            holder.setGone(R.id.tv_class, false);
        }

        // A null or empty tag list skips binding and hides the tag layout.
        if (item.getTags()!=null&&item.getTags().size()>0){
            tag.setVisibility(View.VISIBLE);
            gameTag(item.getTags(), tag);
        } else {
            tag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getSize())) {
            holder.setText(R.id.tv_size, item.getSize());
        } else {
            holder.setText(R.id.tv_size, "0M");
        }
        if (!TextUtils.isEmpty(item.getUser_count())) {
            holder.setText(R.id.tv_down_num, item.getUser_count());
        } else {
            holder.setText(R.id.tv_down_num, "0");
        }

        // The rank counts from two: layout position 0 shows "NO.2" and position 3 shows "NO.5".
        holder.setText(R.id.tv_download, "NO." + (holder.getLayoutPosition() + 2));

    }

    /**
     * Copies the tags into a new list and gives that one list as both the alias and failure alias
     * names. A new GameTagAdapter is then set on the layout, replacing whatever a recycled row
     * held.
     */
    private void gameTag(List<String> tags, TagFlowLayout tag) {


        Attribute attribute = new Attribute();
        List<String> attributeNameList = new ArrayList<>();

        for (int i = 0; i < tags.size(); i++) {
            attributeNameList.add(tags.get(i));
        }
        attribute.setAliasName(attributeNameList);
        attribute.setFailureAliasName(attributeNameList);
        tag.setAdapter(new GameTagAdapter(attribute, mContext));

    }
}
