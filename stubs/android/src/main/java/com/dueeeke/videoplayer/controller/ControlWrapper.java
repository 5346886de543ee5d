// Stands in for DKVideoPlayer's ControlWrapper (com.dueeeke.videoplayer.controller): what a control
// component may ask of the player and of its controller.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {

    private final VideoView mPlayer;
    private final BaseVideoController mController;

    ControlWrapper(VideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void start() {
        mPlayer.start();
    }

    /** Plays again from the start, after the end or an error. */
    public void replay() {
        mPlayer.release();
        mPlayer.start();
    }

    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    public void seekTo(int position) {
        mPlayer.seekTo(position);
    }

    public boolean isMute() {
        return mPlayer.isMute();
    }

    public void setMute(boolean mute) {
        mPlayer.setMute(mute);
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    public void toggleFullScreen() {
        if (mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
        } else {
            mPlayer.startFullScreen();
        }
    }

    /** Keeps the controls up a while longer, e.g. while the user drags the seek bar. */
    public void show() {
        mController.show();
    }
}
