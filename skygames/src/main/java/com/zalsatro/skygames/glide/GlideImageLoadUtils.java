/*
 * Static helpers that load an image URL into an ImageView with Glide, using the same resource
 * while loading and on failure, and caching on disk. The variants differ in how the result is
 * decoded and shown. One plays the image as given, and one forces a still bitmap. One crops to the
 * centre and turns the bitmap into a circle, and one crops to fill the view with a cross-fade. The
 * circle shape comes from one private helper, which also serves callers that already hold a
 * Bitmap.
 */
package com.zalsatro.skygames.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 加载图片。defaultRes 是加载中和加载失败时显示的图片，0 表示不显示
 */
public class GlideImageLoadUtils {

    /**
     * 普通图片
     */
    public static void showImageView(Context context, int defaultRes, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so a repeat load of the same URL skips the network.
        Glide.with(context)
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 按 Bitmap 加载（不播放动图），用于圆角图片等
     */
    public static void showImageViewAsBitmap(Context context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(defaultRes)
                .error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void showImageViewToCircle(final Context context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(defaultRes)
                .error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the default bitmap display, so the centre-cropped bitmap is
                        // wrapped in a circular drawable before it reaches the view.
                        view.setImageDrawable(circle(context, resource));
                    }
                });
    }

    /**
     * 轮播图：铺满控件
     */
    public static void showBannerImageView(Context context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .crossFade()
                .placeholder(defaultRes)
                .error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 把已有的 Bitmap 显示成圆形
     */
    public static void showCircleBitmap(Context context, int defaultRes, Bitmap bitmap, ImageView imageView) {
        imageView.setImageDrawable(circle(context, bitmap));
    }

    /**
     * setCircular(true) sets the corner radius to half the shorter side, so a non-square bitmap is
     * still drawn as a circle within that side.
     */
    private static RoundedBitmapDrawable circle(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }
}
