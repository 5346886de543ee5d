/*
 * Binds each string of an intro list to a row by filling the content text, and shows the row image
 * only when the list holds more than one entry.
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

import java.util.List;

public class GameDetailsIntroAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The same list object handed to the base adapter; its size, checked on every bind, decides
     * whether each row's image is visible.
     */
    private List<String> data;

    public GameDetailsIntroAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView img = helper.getView(R.id.img);

        if(data.size() > 1){
            img.setVisibility(View.VISIBLE);
        }else {
            img.setVisibility(View.GONE);
        }

        // An empty or null string skips setText, so the content view is not written for that row.
        if(!TextUtils.isEmpty(item)){
            helper.setText(R.id.tv_content,item);
        }
    }
}
