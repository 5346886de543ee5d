/*
 * Loads each screenshot URL of the trade details page into the row's image view.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;

import java.util.List;

/**
 * 交易详情 游戏截图adapter
 */
public class TradeDetailImgAdapter extends BaseAdapter<String, BaseViewHolder> {

    public TradeDetailImgAdapter(Context context, int layoutRes, List<String> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url, int position) {
        ImageView imgPic = holder.findViewById(R.id.img_pic);
        // This is the same loading call as for the game details screenshots: the context, 0, the
        // URL and the target view, passed to GlideImageLoadUtils.
        GlideImageLoadUtils.showImageViewAsBitmap(getContext(), 0, url, imgPic);
    }
}
