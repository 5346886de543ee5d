/*
 * Binds each game of a system-message detail into a list row: the icon is loaded through the Glide
 * helper, the download button is keyed to the game id and name, and name, category, tags, size and
 * user count fill the row's views. Each text view is first set to empty and then overwritten only
 * when the value is non-empty, because RecyclerView reuses rows and text from an earlier item
 * would otherwise stay visible. For tags, gameTag wraps the list in an Attribute and gives the
 * flow layout a new GameTagAdapter built from it.
 */
package com.zalsatro.skygames.info.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.InfoDetailsBean;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息详细页 gmaes  adapter
 */

public class InfoDetailsAdapter extends BaseQuickAdapter<InfoDetailsBean.InfoDetailsDataEntity.GameListEntity, BaseViewHolder> {

    /**
     * Passes the row layout and the item list straight to BaseQuickAdapter; the list may be null,
     * as the annotation allows.
     */
    public InfoDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<InfoDetailsBean.InfoDetailsDataEntity.GameListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoDetailsBean.InfoDetailsDataEntity.GameListEntity item) {

        // The icon is reloaded on every bind, so a reused row shows the current game's image.
        RoundRectImageView iconIV = helper.getView(R.id.round_rect_img);
        // 显示游戏 图标
        GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getIcon(), iconIV);

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag);

        NorProgressButton norProgressButton = helper.getView(R.id.tv_download);
        // Integer.parseInt throws NumberFormatException when the id is null or not a decimal
        // integer, so such an item fails while its row is bound.
        norProgressButton.setGameId(Integer.parseInt(item.getId()), "1", item.getName(), "", "", "");

        // 游戏名称
        helper.setText(R.id.tv_name, "");
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }
        // 类别：type 为 1 显示一级分类，为 2 显示二级分类
        String type = item.getType();
        // Only type "1" or "2" writes tv_class. Any other type, or an empty category name, leaves
        // the view empty.
        helper.setText(R.id.tv_class, "");
        // Comparing through the literal is null-safe, so a null type matches neither branch and
        // tv_class stays empty.
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(item.getFirst_type()))
                helper.setText(R.id.tv_class, item.getFirst_type());
        } else if ("2".equals(type)) {
            if (!TextUtils.isEmpty(item.getSecond_type()))
                helper.setText(R.id.tv_class, item.getSecond_type());
        }

        // 标签
        List<String> tags = item.getTags();
        // With null or empty tags the layout is hidden.
        if (tags != null && tags.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // The tag adapter is rebuilt on each bind, which replaces any tags left from the
            // previous item in a reused row.
            gameTag(tags, tagFlowLayout);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        // 大小
        helper.setText(R.id.tv_size, "");
        // Size and user count are shown exactly as the server sends them, with no formatting.
        if (!TextUtils.isEmpty(item.getSize())) {
            helper.setText(R.id.tv_size, item.getSize());
        }
        // 人数
        helper.setText(R.id.tv_down_num, "");
        if (!TextUtils.isEmpty(item.getUser_count())) {
            helper.setText(R.id.tv_down_num, item.getUser_count());
        }

    }

    /**
     * 显示 游戏 tags
     */
    private void gameTag(List<String> tags, TagFlowLayout tagFlowLayout) {
        // The tags are copied into a new list, and that one instance is handed to both setters
        // below, so they share it.
        Attribute attribute = new Attribute();
        List<String> attrAliasName = new ArrayList<>();

        for (int i = 0; i < tags.size(); i++) {
            attrAliasName.add(tags.get(i));
        }
        attribute.setAliasName(attrAliasName);//可供选择的属性
        attribute.setFailureAliasName(attrAliasName);//不可供选择的属性
        GameTagAdapter gameTagAdapter = new GameTagAdapter(attribute, mContext);
        // Setting a new adapter makes the flow layout drop its old tag views and lay out this
        // item's tags.
        tagFlowLayout.setAdapter(gameTagAdapter);
    }
}
