/*
 * Shows picked screenshots (URLs or local paths) in a RecyclerView, plus a trailing add cell while
 * fewer than MAX_COUNT are picked. The adapter keeps the list reference it was given, so the
 * caller edits that list and then notifies the adapter. Taps go back through OnClickListener: type
 * 1 for the add cell and type 2 for a picture's delete badge.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;

import java.util.List;

/**
 * 交易编辑 截图adapter：已选图片可删除，不足9张时最后一格为添加按钮
 */
public class TradeEditImgAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Cap on pictures; once reached, the add cell is no longer counted.
     */
    private static final int MAX_COUNT = 9;

    private Context context;
    private List<String> images;
    private int addIconRes;
    private OnClickListener listener;

    public TradeEditImgAdapter(Context context, List<String> images, int addIconRes, OnClickListener listener) {
        this.context = context;
        this.images = images;
        this.addIconRes = addIconRes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give 4 rows (the last is the add cell), 8 give 9, and 9 give exactly 9
        // with no add cell.
        return images.size() < MAX_COUNT ? images.size() + 1 : images.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trade_edit_img, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView imgPic = holder.findViewById(R.id.img_pic);
        TextView tvDelete = holder.findViewById(R.id.tv_delete);
        // Rows below images.size() are pictures; the single extra row at index images.size() is
        // the add cell.
        if (position < images.size()) {
            // 网络图片和本地路径都交给Glide
            GlideImageLoadUtils.showImageViewAsBitmap(context, 0, images.get(position), imgPic);
            tvDelete.setVisibility(View.VISIBLE);
            // A recycled add cell may still carry the add listener, so it is cleared to stop a
            // picture tap from reporting type 1.
            imgPic.setOnClickListener(null);
            // position is captured at bind time, so a row keeps reporting that index until it is
            // bound again after the list changes.
            tvDelete.setOnClickListener(v -> listener.onClick(2, position));
        } else {
            // 取消复用条目上未完成的图片加载
            Glide.clear(imgPic);
            imgPic.setImageResource(addIconRes);
            tvDelete.setVisibility(View.GONE);
            // Here position equals images.size(), the index where a new picture would go.
            imgPic.setOnClickListener(v -> listener.onClick(1, position));
        }
    }

    public interface OnClickListener {
        /**
         * @param type     1 添加图片，2 删除图片
         * @param position 图片位置
         */
        void onClick(int type, int position);
    }
}
