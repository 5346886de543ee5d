/*
 * Fills one row of the user's own gifts list from a MyGiftsListBean entry. It shows the game icon
 * only when a URL is present and writes the name, content and code. Empty text fields become "".
 * It renders the remaining count as curr/total in both a text line and a progress bar. The copy
 * button hands the row's package code to the listener given at construction, which does the actual
 * copying.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.MyGiftsListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.List;

/**
 * 我的礼包Adapter
 */
public class MyGiftsAdapter extends BaseQuickAdapter<MyGiftsListBean.DataEntity.MyGiftsListEntity, BaseViewHolder> {

    /**
     * Receives copy requests from every row; it may be null, in which case the copy button does
     * nothing.
     */
    private getGiftsOnClickListener listener;

    public MyGiftsAdapter(@LayoutRes int layoutResId, @Nullable List<MyGiftsListBean.DataEntity.MyGiftsListEntity> data, getGiftsOnClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyGiftsListBean.DataEntity.MyGiftsListEntity item) {

        RoundRectImageView gameIcon = helper.getView(R.id.round_rect_img);
        ImageView imgStatus = helper.getView(R.id.img_status);
        ProgressBar progressBar = helper.getView(R.id.progress);
        // The status image is always hidden in this list, and tv_class is always hidden below.
        imgStatus.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getGame_icon())) {
            gameIcon.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(mContext, 0, item.getGame_icon(), gameIcon);
        } else {
            gameIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getGame_name())) {
            helper.setText(R.id.tv_name, item.getGame_name());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setGone(R.id.tv_class,false);

        // Missing counts default to "0". For example, curr "3" and total "10" show 3/10 and set
        // the bar to max 10, progress 3. With both counts empty, the text shows 0/0 and the bar
        // has max 0, progress 0.
        String curr = "0";
        if (!TextUtils.isEmpty(item.getPackage_curr())) {
            curr = item.getPackage_curr();
        }
        String total = "0";
        if (!TextUtils.isEmpty(item.getPackage_total())) {
            total = item.getPackage_total();
        }
        helper.setText(R.id.tv_progress, Html.fromHtml("剩余：<font color='#FFBDC7'>" + curr + "/" + total + "</font>"));
        // Max is set before progress so the progress value is applied against the new maximum.
        progressBar.setMax(Integer.parseInt(total));

        progressBar.setProgress(Integer.parseInt(curr));

        if (!TextUtils.isEmpty(item.getPackage_content())) {
            helper.setText(R.id.tv_content, item.getPackage_content());
        } else {
            helper.setText(R.id.tv_content, "");
        }
        if (!TextUtils.isEmpty(item.getPackage_code())) {
            helper.setText(R.id.tv_exchange_code, item.getPackage_code());
        } else {
            helper.setText(R.id.tv_exchange_code, "");
        }

        // The listener captures this row's item, so a reused view holder is re-bound with the
        // current item's code every time convert runs.
        helper.setOnClickListener(R.id.tv_copy_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.copyCode(item.getPackage_code());
                }
            }
        });
    }


    public interface getGiftsOnClickListener {
        void copyCode(String code);

    }


}
