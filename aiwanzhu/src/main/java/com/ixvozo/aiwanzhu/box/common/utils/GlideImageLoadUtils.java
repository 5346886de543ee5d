/*
 * Loads images into ImageViews through one Glide RequestManager built on the application context,
 * and can crop them to circles. The manager is created lazily and is rebuilt only when a different
 * application context arrives. Its lifecycle starts each listener as soon as it registers and
 * never calls stop or destroy on it, so requests are not tied to any screen's lifecycle. Both
 * circular methods use a shared helper that wraps a bitmap in a circular RoundedBitmapDrawable.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.Collections;
import java.util.Set;

/**
 * 类描述：Glide图片加载。
 * Glide 3的Glide.with(...)重载里有support库的类型，本应用是AndroidX，没有这些类，
 * 所以这里直接建一个跟随应用生命周期的RequestManager来加载。
 */
public class GlideImageLoadUtils {

    private static Context appContext;
    private static RequestManager requestManager;

    /**
     * Synchronized so that two threads calling this at the same time cannot both build a manager.
     */
    private static synchronized RequestManager glide(Context context) {
        if (requestManager == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            requestManager = new RequestManager(appContext, new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    // Starting each listener as soon as it registers puts the manager into its
                    // running state, so loads run without waiting for any lifecycle event.
                    listener.onStart();
                }
            }, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    // Returning no child managers means tree-wide pause and resume reach only this
                    // manager.
                    return Collections.emptySet();
                }
            });
        }
        return requestManager;
    }

    /**
     * 加载网络图片
     *
     * @param placeholder 占位图，0为不设置
     */
    public static void showImageViewAsBitmap(Context context, int placeholder, String url, ImageView imageView) {
        // The same resource is used for the placeholder and the error image, so a failed load
        // keeps showing the placeholder.
        glide(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载网络图片并裁成圆形
     */
    public static void showImageViewToCircle(final Context context, int placeholder, String url, ImageView imageView) {
        glide(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        view.setImageDrawable(circle(context, resource));
                    }
                });
    }

    /**
     * 显示圆形的本地Bitmap，为空时显示占位图
     */
    public static void showCircleBitmap(Context context, int placeholder, Bitmap bitmap, ImageView imageView) {
        // A null bitmap falls back to the placeholder resource instead of building a drawable.
        if (bitmap == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        imageView.setImageDrawable(circle(context, bitmap));
    }

    private static RoundedBitmapDrawable circle(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }
}
