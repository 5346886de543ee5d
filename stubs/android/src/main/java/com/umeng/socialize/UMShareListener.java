// Stands in for Umeng share's UMShareListener (com.umeng.socialize): the outcome of a share. The
// platform is null when Android's own share sheet was used, since it does not say which app was picked.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
