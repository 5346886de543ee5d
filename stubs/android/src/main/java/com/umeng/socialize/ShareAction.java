// Stands in for Umeng share's ShareAction (com.umeng.socialize), a service that is not rebuilt: the link
// goes to Android's own share sheet (ACTION_SEND, text/plain), which lists every app that takes it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    /** Android's share sheet lists the apps itself, so the platforms are not used. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        String text = mWeb.toUrl();
        if (!TextUtils.isEmpty(mWeb.getDescription())) {
            text = mWeb.getDescription() + "\n" + text;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        mListener.onStart(null);
        mActivity.startActivity(Intent.createChooser(send, mWeb.getTitle()));
    }
}
