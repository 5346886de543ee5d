/*
 * Binds rows of the user's collected games: icon, gift marker, name with an optional subtitle,
 * tags, size and player count, plus a download button set up from the game's id and state fields.
 * A tap anywhere on the row goes to the listener's enterGameDetails with the game's id and type.
 * Most optional fields are either filled or have their view hidden, so reused rows do not keep
 * another game's content.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：游戏收藏列表Adapter
 */

public class MyCollectionListAdapter extends BaseQuickAdapter<CollectionListEntity, BaseViewHolder> {
    /**
     * May be null, in which case row taps do nothing; this adapter calls only enterGameDetails on
     * it.
     */
    private downloadOnItemClickListener listener;
    public MyCollectionListAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionListEntity> data,
        downloadOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionListEntity item) {
        RoundRectImageView roundRectImg = helper.getView(R.id.round_rect_img);  //游戏图标
        ImageView imgGiftPackage = helper.getView(R.id.img_gift_package);   //礼包
        TagFlowLayout tagLayout = helper.getView(R.id.tag);   //"新游/首发"标签

        NorProgressButton tvDownload = helper.getView(R.id.tv_download);  //预约下载按钮
        // Runs before any field check, so every item needs an id that parses as an int; the button
        // also gets the type, name and the remind and open fields.
        tvDownload.setGameId(Integer.parseInt(item.getId()), item.getType(), item.getName(), item.getRemind_id(), item.getOpen_id(), item.getOpen_ed());

        tagLayout.setClickable(false);

        if (!TextUtils.isEmpty(item.getIcon())){
            roundRectImg.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getIcon(), roundRectImg);
        }else {
            roundRectImg.setVisibility(View.GONE);
        }

        // 礼包
        if (!TextUtils.isEmpty(item.getPackage_count())){
            // A count above zero shows the gift marker, while 0 or an empty value hides it; a
            // non-empty count must be an integer string.
            if (Integer.parseInt(item.getPackage_count()) > 0){
                imgGiftPackage.setVisibility(View.VISIBLE);
            }else {
                imgGiftPackage.setVisibility(View.GONE);
            }
        }else {
            imgGiftPackage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,item.getName());
        }
        if (!TextUtils.isEmpty(item.getSub_name())){
            // setGone with true makes the view visible; the subtitle is wrapped in 【】, so Sub
            // becomes 【Sub】.
            helper.setGone(R.id.tv_class,true);
            helper.setText(R.id.tv_class,"【"+item.getSub_name()+"】");
        }else {
            helper.setGone(R.id.tv_class,false);
        }
        // With no tags, setAdapter is not called and the tag layout is hidden.
        if (item.getTags() != null && item.getTags().size() > 0){
            tagLayout.setVisibility(View.VISIBLE);
            gameTag(item.getTags(), tagLayout);  //标签
        }else {
            tagLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getSize())){
            helper.setGone(R.id.tv_size, true);
            helper.setText(R.id.tv_size, item.getSize());
        }else {
            helper.setGone(R.id.tv_size, false);
        }

        // A missing player count shows 0 instead of leaving a reused row's old number.
        if (!TextUtils.isEmpty(item.getUser_count())){
            helper.setText(R.id.tv_down_num, item.getUser_count());
        }else {
            helper.setText(R.id.tv_down_num, "0");
        }

        //设置点击事件(整个条目)
        helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.enterGameDetails(item.getId(), item.getType());
                }
            }
        });

    }
    public interface downloadOnItemClickListener{
        //进入游戏详情
        void enterGameDetails(String id, String type);
        //开始玩游戏
        void startPlayGamesClick(String id, String type);
        //预约、取消预约
        void aboutGameDownloadClick(CollectionListEntity collectionListEntity);
    }
    //游戏标签
    private void gameTag(List<String> tagList, TagFlowLayout mTag) {
        //"新游/首发"标签
        Attribute tagSpecs = new Attribute();
        // Copies the tags into a new list and uses it for both alias name sets, so the tag adapter
        // draws the same labels either way and never holds the item's own list.
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            tags.add(tagList.get(i));
        }
        tagSpecs.setAliasName(tags);
        tagSpecs.setFailureAliasName(tags);
        mTag.setAdapter(new GameTagAdapter(tagSpecs, mContext));
    }
}
