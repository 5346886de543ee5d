/*
 * Grid adapter for the selected image paths plus a trailing add cell. The cell count is size+1
 * capped at 9, so the add cell disappears once 9 images are chosen. The cell whose index equals
 * the list size shows the placeholder. Other cells show ".gif" paths through GifDrawable and
 * everything else through Glide, each with a delete button that removes the path from the shared
 * list. Any cell tap passes its position to the listener.
 */
package com.zalsatro.skygames.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PublishPostImgAdapter extends RecyclerView.Adapter<PublishPostImgAdapter.ViewHolder> {

    private List<String> result;
    private LayoutInflater mLayoutInflater;
    private int imageID;
    private Context context;
    private ImgOnItemOnClickListener listener;

    public PublishPostImgAdapter(Context context, List<String> result, int imageID, ImgOnItemOnClickListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        // Kept by reference, so removals here also change the caller's list.
        this.result = result;
        this.imageID = imageID;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters declared on the item's root view are not
        // applied.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_publish_post_img, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The add cell resets every visibility because holders are recycled between image and add
        // cells.
        if (isShowAddItem(position)) {
            holder.img.setVisibility(View.VISIBLE);
            holder.imgGif.setVisibility(View.GONE);
            holder.img.setImageResource(imageID);
            holder.img.setBackgroundResource(R.color.white);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);

            // The check is case-sensitive, so a path ending in ".GIF" goes through Glide instead.
            if (result.get(position).endsWith(".gif")) {
                holder.img.setVisibility(View.GONE);
                holder.imgGif.setVisibility(View.VISIBLE);
                GifDrawable gifDrawable = null;
                // If the file cannot be read as a GIF, the drawable stays null and the view shows
                // nothing.
                try {
                    gifDrawable = new GifDrawable(new File(result.get(position)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.imgGif.setImageDrawable(gifDrawable);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                holder.imgGif.setVisibility(View.GONE);
                GlideImageLoadUtils.showImageView(context, R.mipmap.icon_fual_upload_img, result.get(position), holder.img);
            }
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. notifyDataSetChanged rebinds every cell,
                // so later captured positions stay in step with the list after a removal.
                result.remove(position);
                notifyDataSetChanged();
                Toast.makeText(context, "删除成功!", Toast.LENGTH_LONG).show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires for both image cells and the add cell. The position is not used to tell
                // them apart.
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list still yields the single add cell.
        if (result == null) {
            return 1;
        }
        // With 3 images there are 4 cells (0–2 are images, 3 is the add cell). With 9 or more,
        // there are 9 cells and no add cell, since no index equals the size.
        if (result != null && result.size() >= 9) {
            return 9;
        }
        return result.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        GifImageView imgGif;
        ImageButton delete;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_grid_image);
            imgGif = view.findViewById(R.id.item_grid_image_gif);
            delete = view.findViewById(R.id.btn_icon_close);
        }
    }

    /**
     * 判断当前索引是否是最后一个 (从0开始)
     */
    private boolean isShowAddItem(int position) {
        // With a null list, position 0 is treated as the add cell, matching the count of 1.
        int size = result == null ? 0 : result.size();
        return position == size;
    }

    public interface ImgOnItemOnClickListener {
        void onItemClick(int position);
    }
}
