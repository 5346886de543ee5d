/*
 * Fills one row of the hand-games gift list from a GiftsListBean entry. It shows the game icon
 * only when a URL is present and writes the name and content, with empty text becoming "". It
 * shows the remaining count as curr/total in text and in a progress bar. The receive button's
 * background depends on package_get. A receive tap forwards the gift id to the listener unless
 * package_get is "0".
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GiftsListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

/**
 * 我的礼包-手游礼包Adapter
 */
public class MyHandGamesGiftsAdapter extends BaseQuickAdapter<GiftsListBean.DataEntity.GiftsListEntity, BaseViewHolder> {

    /**
     * Handles receive taps for all rows; when null, taps do nothing.
     */
    private getGiftsOnClickListener listener;

    public MyHandGamesGiftsAdapter(@LayoutRes int layoutResId, @Nullable List<GiftsListBean.DataEntity.GiftsListEntity> data, getGiftsOnClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftsListBean.DataEntity.GiftsListEntity item) {

        RoundRectImageView gameIcon = helper.getView(R.id.round_rect_img);
        ProgressBar progressBar = helper.getView(R.id.progress);
        if (!TextUtils.isEmpty(item.getGame_icon())) {
            gameIcon.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getGame_icon(), gameIcon);
        } else {
            gameIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // tv_class is always hidden in this list.
        helper.setGone(R.id.tv_class,false);
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            helper.setText(R.id.tv_content, "");
        }

        // Empty counts default to "0". For example, curr "5" and total "20" show 5/20 and give a
        // bar with max 20 and progress 5.
        String curr = "0";
        if (!TextUtils.isEmpty(item.getCurr())) {
            curr = item.getCurr();
        }
        String total = "0";
        if (!TextUtils.isEmpty(item.getTotal())) {
            total = item.getTotal();
        }
        helper.setText(R.id.tv_progress, Html.fromHtml("剩余：<font color='#FFBDC7'>" + curr + "/" + total + "</font>"));
        progressBar.setMax(Integer.parseInt(total));

        progressBar.setProgress(Integer.parseInt(curr));

        // Only "0" and "1" pick a background. Any other or empty value leaves whatever background
        // the recycled view already had.
        if (!TextUtils.isEmpty(item.getPackage_get())) {
            if ("0".equals(item.getPackage_get())) {
                helper.setBackgroundRes(R.id.tv_receive, R.drawable.circle_gray_bg);
            } else if ("1".equals(item.getPackage_get())) {
                helper.setBackgroundRes(R.id.tv_receive, R.drawable.shape_change_left_btn_bg);
            }
        }
        helper.setOnClickListener(R.id.tv_receive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    LogUtil.e("Test111111111111","item.getPackage_get()=="+item.getPackage_get());
                    // A package_get of "0" blocks the request, matching the gray background set
                    // above for that value.
                    if( "0".equals(item.getPackage_get())){
                        LogUtil.e("Test","item.getPackage_get()=="+item.getPackage_get());
                      return ;
                    }
                    // Only the gift id is passed on; the listener decides what receiving does.
                    listener.getGifts(item.getId());
                }
            }
        });
    }


    public interface getGiftsOnClickListener {
        void getGifts(String giftId);

    }


}
