// Stands in for DKVideoPlayer's IControlComponent (com.dueeeke.videoplayer.controller): a view that a
// video controller shows over the picture and keeps told of the player's changes.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    /** The controls were shown (true) or hidden; anim is the fade to run. */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** One of VideoView.STATE_*. */
    void onPlayStateChanged(int playState);

    /** VideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    void onPlayerStateChanged(int playerState);

    /** Every second while playing, in milliseconds. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
