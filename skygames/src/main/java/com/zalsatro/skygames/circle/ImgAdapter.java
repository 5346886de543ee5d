/*
 * Binds a list of image address strings to list rows that each hold a plain ImageView and a
 * GifImageView, showing only one of the two. Items ending in ".gif" are played from a file in the
 * disk cache, downloaded first through GifDownloadUtils if the file is missing. Other items are
 * loaded by GlideImageLoadUtils. The GIF view is tagged with its current item so that a download
 * finishing after the row shows another item is ignored.
 */
package com.zalsatro.skygames.circle;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The row layout must contain views with the ids img and img_gif, because convert looks up
     * both for every item.
     */
    public ImgAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img = holder.getView(R.id.img);
        GifImageView imgGif = holder.getView(R.id.img_gif);
        // The tag is set before branching, non-GIF items included, so a pending download for an
        // earlier item no longer matches once the row is reused.
        imgGif.setTag(R.id.img_gif, item);
        // The check is case-sensitive, so an item ending in ".GIF" is loaded through Glide.
        if (item.endsWith(".gif")) {
            img.setVisibility(View.GONE);
            imgGif.setVisibility(View.VISIBLE);
            // GIFs are cached in the disk cache dir under their file name; download if not cached yet
            String[] split = item.split("/");
            // The file name is the last path segment, so "x/y/cat.gif" maps to the cache directory
            // plus "/cat.gif".
            String filePath = FileUtils.getDiskCacheDir(mContext) + "/" + split[split.length - 1];
            File file = new File(filePath);
            if (file.exists()) {
                GifDrawable gifFromFile = null;
                try {
                    gifFromFile = new GifDrawable(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imgGif.setImageDrawable(gifFromFile);
            } else {
                final GifDownloadUtils downloadUtils = new GifDownloadUtils();
                downloadUtils.download(item, filePath);
                downloadUtils.setOnDownloadListener(new GifDownloadUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadComplete(Object info) {
                        if (!item.equals(imgGif.getTag(R.id.img_gif))) {
                            return;
                        }
                        try {
                            GifDrawable gifFromFile = new GifDrawable(new File(filePath));
                            imgGif.setImageDrawable(gifFromFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadUpdate(int progress) {

                    }

                    @Override
                    public void onDownloadConnect(int fileLength) {

                    }

                    @Override
                    public void onDownloadError(Exception e) {

                    }
                });
            }
        } else {
            img.setVisibility(View.VISIBLE);
            imgGif.setVisibility(View.GONE);
            GlideImageLoadUtils.showImageView(mContext, 0, item, img);
        }
    }
}
