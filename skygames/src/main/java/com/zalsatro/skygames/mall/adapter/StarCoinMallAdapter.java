/*
 * Binds each star-coin mall goods entry to a row showing its icon, its title and its price in star
 * coins. Tapping the icon opens PhotoViewActivity, which shows that single image. convert runs for
 * every row BaseQuickAdapter shows. It fills the views from the item and attaches a fresh click
 * listener that captures the item.
 */
package com.zalsatro.skygames.mall.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GoodsListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.lookBigImage.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class StarCoinMallAdapter extends BaseQuickAdapter<GoodsListBean.GoodsListEntity, BaseViewHolder> {

    public StarCoinMallAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsListBean.GoodsListEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean.GoodsListEntity item) {

        final ImageView img = helper.getView(R.id.img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvExchangeBtn = helper.getView(R.id.tv_exchange_btn);

        // The goods icon URL is loaded into the image view, using mContext from BaseQuickAdapter.
        GlideImageLoadUtils.showImageView(mContext, 0, item.getIcon(), img);
        // The title is hidden when the name is empty, so no blank line is left in the row.
        if (!TextUtils.isEmpty(item.getName())) {
            tvTitle.setText(item.getName());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The price is shown with the "星星币" unit appended, so price "120" becomes "120星星币". An
        // empty or null price is shown as "0星星币".
        if (!TextUtils.isEmpty(item.getPrice())) {
            tvExchangeBtn.setText(item.getPrice() + "星星币");
        } else {
            tvExchangeBtn.setText("0星星币");
        }

        // A new listener is set on each bind. It replaces any listener left on a recycled view, so
        // a tap always opens the icon of the item bound last.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A one-element list holding this item's icon URL is passed under "imgList",
                // together with "onlyImg" set to true.
                ArrayList<String> imgListTemp = new ArrayList<>();
                imgListTemp.add(item.getIcon());
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgList", imgListTemp);
                bundle.putBoolean("onlyImg", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
    }
}
