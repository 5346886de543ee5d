/*
 * Fills each row of the follow list from a MyFollowListBean entry: a circular avatar, the
 * nickname, the signature and a toggle button. BaseQuickAdapter runs convert for each row it
 * shows. The button's look is chosen from is_fans, and taps go to the followOnClickListener passed
 * to the constructor together with the entry's id and is_fans.
 */
package com.zalsatro.skygames.personalInfo.followsAndFans.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.MyFollowListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

import java.util.List;

public class MyFollowListAdapter extends BaseQuickAdapter<MyFollowListBean.DataEntity.MyFollowListEntity,BaseViewHolder> {
    /**
     * Can be null; then the button still shows but taps are ignored.
     */
    private followOnClickListener listener ;
    public MyFollowListAdapter(@LayoutRes int layoutResId, @Nullable List<MyFollowListBean.DataEntity.MyFollowListEntity> data,followOnClickListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowListBean.DataEntity.MyFollowListEntity item) {
        ImageView headImg = helper.getView(R.id.head_img);
        final TextView btn=helper.getView(R.id.tv_btn);
        // icon_default_head_img is the fallback when the header image is missing or fails to load.
        GlideImageLoadUtils.showImageViewToCircle(mContext,R.mipmap.icon_default_head_img,item.getHeader(),headImg);
        String isFans=item.getIs_fans();
        if (!TextUtils.isEmpty(isFans)){
            // Example: is_fans "0" gives 关注 (follow) on shape_change_left_btn_bg, "1" gives 取关
            // (unfollow) on shape_cancel_follow_btn_bg; null or empty skips both and keeps
            // whatever the button showed before.
            if ("0".equals(isFans)){//0是关注1是取关
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_change_left_btn_bg));
                btn.setText("关注");
            }else{
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_cancel_follow_btn_bg));
                btn.setText("取关");
            }
        }
        if (!TextUtils.isEmpty(item.getNickname())){
            helper.setText(R.id.tv_name,item.getNickname());
        }else {
            helper.setText(R.id.tv_name,"暂未设置");
        }
        if (!TextUtils.isEmpty(item.getSignature())){
            helper.setText(R.id.tv_introduce,item.getSignature());
        }else {
            helper.setText(R.id.tv_introduce,"ta很懒，什么也没有留下");
        }
        // Rebinding replaces this listener, so the tap always carries the values of the entry now
        // shown in this row.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.clickFollowBtn(item.getId(),item.getIs_fans());
                }
            }
        });
    }

    /**
     * Receives the raw is_fans string; mapping it to a request is left to the implementer.
     */
    public interface followOnClickListener{
        void clickFollowBtn(String id,String isFans);
    }

}
