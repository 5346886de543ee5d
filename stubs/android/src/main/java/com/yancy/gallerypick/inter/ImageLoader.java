// Stand-in for GalleryPick's ImageLoader (not served by any registry): how the caller loads an image
// file into a view. Taken by GalleryConfig.Builder; this stand-in picks through Android's own image
// picker, which shows the images itself, so it does not call it.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
