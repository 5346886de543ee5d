// Stands in for DKVideoPlayer's PrepareView (com.dueeeke.videocontroller.component): the cover shown
// before playback, with a play button, and a spinner while the video is being prepared. The cover's
// ImageView carries the app's id `thumb`, so the app can find it and load the cover into it.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends ControlComponentView {

    private final ImageView mStartPlay;
    private final ProgressBar mLoading;

    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setId(context.getResources().getIdentifier("thumb", "id", context.getPackageName()));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            setVisibility(VISIBLE);
            mStartPlay.setVisibility(VISIBLE);
            mLoading.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PREPARING) {
            setVisibility(VISIBLE);
            mStartPlay.setVisibility(GONE);
            mLoading.setVisibility(VISIBLE);
        } else if (playState != VideoView.STATE_PREPARED) {
            setVisibility(GONE);
        }
    }
}
