/*
 * Binds each related package to a row, titling it with the package name or, failing that, the game
 * name, and showing its content text.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GiftPackageDetailsBean;

import java.util.List;

public class GiftPackageDetailsAdapter extends BaseQuickAdapter<GiftPackageDetailsBean.DataBean.RelatedPackageListBean, BaseViewHolder> {
    public GiftPackageDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<GiftPackageDetailsBean.DataBean.RelatedPackageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftPackageDetailsBean.DataBean.RelatedPackageListBean item) {
        // Rows are recycled, so each view is first made visible again before it may be hidden for
        // an item that lacks the text.
        helper.setGone(R.id.tv_title, true);
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, item.getName());
        } else if (!TextUtils.isEmpty(item.getGame_name())) {
            helper.setText(R.id.tv_title, item.getGame_name());
        } else {
            // With neither name present, the title is removed from the layout rather than left
            // blank.
            helper.setGone(R.id.tv_title, false);
        }
        helper.setGone(R.id.tv_content, true);
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            helper.setGone(R.id.tv_content, false);
        }
    }


}
