// Stands in for DKVideoPlayer's BaseVideoController (com.dueeeke.videoplayer.controller): the layer over
// the picture that holds the control components, passes them the player's changes and the progress,
// and shows or hides them on a tap (hiding again after a few seconds of play).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * DKVideoPlayer's BaseVideoController also offers locking of the controls. This stub has no lock,
 * so no component's onLockStateChanged is ever called.
 */
public abstract class BaseVideoController extends FrameLayout {

    private static final int HIDE_DELAY = 4000;

    private final List<IControlComponent> mComponents = new ArrayList<>();
    private ControlWrapper mControlWrapper;
    private VideoView mPlayer;
    private boolean mShowing;
    private final Animation mShowAnim = new AlphaAnimation(0f, 1f);
    private final Animation mHideAnim = new AlphaAnimation(1f, 0f);

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            for (IControlComponent component : mComponents) {
                component.setProgress(mPlayer.getDuration(), mPlayer.getCurrentPosition());
            }
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
        mShowAnim.setDuration(300);
        mHideAnim.setDuration(300);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mPlayer.getCurrentPlayState();
                if (state != VideoView.STATE_PLAYING && state != VideoView.STATE_PAUSED) {
                    return;
                }
                if (mShowing) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mComponents) {
            component.attach(mControlWrapper);
        }
    }

    /** The first component added lies on top. */
    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mComponents.add(component);
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            addView(component.getView(), 0);
        }
    }

    public void show() {
        mShowing = true;
        for (IControlComponent component : mComponents) {
            component.onVisibilityChanged(true, mShowAnim);
        }
        removeCallbacks(mHide);
        if (mPlayer.isPlaying()) {
            postDelayed(mHide, HIDE_DELAY);
        }
    }

    public void hide() {
        mShowing = false;
        removeCallbacks(mHide);
        for (IControlComponent component : mComponents) {
            component.onVisibilityChanged(false, mHideAnim);
        }
    }

    /** Called by VideoView with one of VideoView.STATE_*. */
    public void setPlayState(int playState) {
        for (IControlComponent component : mComponents) {
            component.onPlayStateChanged(playState);
        }
        removeCallbacks(mProgress);
        removeCallbacks(mHide);
        if (playState == VideoView.STATE_PLAYING) {
            post(mProgress);
            if (mShowing) {
                postDelayed(mHide, HIDE_DELAY);
            }
        } else if (playState != VideoView.STATE_PAUSED && mShowing) {
            hide();
        }
    }

    /** Called by VideoView with VideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : mComponents) {
            component.onPlayerStateChanged(playerState);
        }
    }
}
