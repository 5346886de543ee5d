/*
 * Pages through a list of image URLs, building a new view for each page. URLs ending in .gif play
 * in a GifImageView read from a cache file, which is downloaded first when it is absent. All other
 * URLs load through the Glide helper into a zoomable PhotoView. A tap on either kind of view calls
 * the listener's cancelClick when a listener was given.
 */
package com.zalsatro.skygames.utils.lookBigImage;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalsatro.skygames.circle.GifDownloadUtils;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyImageAdapter extends PagerAdapter  {

    public static final String TAG = "MyImageAdapter";
    /**
     * May be null; each tap handler checks for null before calling it.
     */
    private onItemClickListener listener;

    /**
     * The list is kept by reference, so the page count follows its current size, and a null list
     * gives zero pages.
     */
    private List<String> imageUrls;

    private AppCompatActivity context;


    public MyImageAdapter(List<String> mImageUrls, AppCompatActivity mContext, onItemClickListener listener) {

        this.imageUrls = mImageUrls;
        this.context = mContext;
        this.listener = listener;

    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The position indexes the list directly, so it must be below getCount.
        final String imgUrl = imageUrls.get(position);
        //监听Gif
        if (imgUrl.endsWith(".gif")) {
            final GifImageView gifImageView = new GifImageView(context);
            gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            gifImageView.setAdjustViewBounds(true);
            String [] split = imgUrl.split("/");
            // The cache name is the URL's last path segment, so a/b/c.gif becomes the cache dir
            // plus /c.gif, and two URLs that end in the same file name share one cached file.
            final String filePath = FileUtils.getDiskCacheDir(context) + "/" + split[split.length - 1];
            File file = new File(filePath);
            if (file.exists()) {

                GifDrawable drawable = null;
                try {
                    // If decoding fails, the drawable stays null and the page shows nothing.
                    drawable = new GifDrawable(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                gifImageView.setImageDrawable(drawable);
            } else {
                GifDownloadUtils downloadUtils = new GifDownloadUtils();
                downloadUtils.download(imgUrl,filePath);
                downloadUtils.setOnDownloadListener(new GifDownloadUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadConnect(int status) {

                    }

                    @Override
                    public void onDownloadUpdate(int update) {

                    }

                    @Override
                    public void onDownloadComplete(Object object) {

                        // Runs after the file has been written to filePath, and fills the view
                        // that was already returned to the pager.
                        GifDrawable drawable = null;
                        try {
                            drawable = new GifDrawable(new File(filePath));
                            gifImageView.setImageDrawable(drawable);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onDownloadError(Exception e) {

                    }
                });

            }


            // PagerAdapter expects instantiateItem to add its page to the container itself before
            // returning it.
            container.addView(gifImageView);
            gifImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.cancelClick();
                    }
                }
            });
            return gifImageView;
        } else {

            final PhotoView photoView = new PhotoView(context);
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            photoView.setAdjustViewBounds(true);

            GlideImageLoadUtils.showImageView(context, 0, imgUrl, photoView);

            container.addView(photoView);
            //监听打开的图片
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float v, float v1) {

                    if (listener != null) {
                        listener.cancelClick();
                    }
                }
            });

            return photoView;
        }
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view.
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged makes the pager destroy and
        // rebuild all pages instead of keeping them.
        return POSITION_NONE;
    }

    public interface onItemClickListener {
        void cancelClick();
    }
}
