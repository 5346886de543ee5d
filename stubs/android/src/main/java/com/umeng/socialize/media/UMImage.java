// Stands in for Umeng share's UMImage (com.umeng.socialize.media): a share's thumbnail. Android's text
// share carries no picture, so the image is not used.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
