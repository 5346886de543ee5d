// Stands in for DKVideoPlayer's VideoView (com.dueeeke.videoplayer.player), which no registry serves:
// a view that plays a URL with Android's MediaPlayer on a SurfaceView, under the video controller the
// app gives it, and tells the controller and the app's listener each change of state.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {

    /** Screen scale types: the video's own shape fitted in, a 16:9 box fitted in, the video's own pixel size. */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    /**
     * The numbers match DKVideoPlayer's, which also has 4:3, match-parent and centre-crop types at
     * 2, 3 and 5. The stub has none of these, and RenderView.onMeasure lays out any value other
     * than 1 or 4 like SCREEN_SCALE_DEFAULT.
     */
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_ORIGINAL = 4;

    /**
     * DKVideoPlayer's VideoView also has buffering and start-abort states. This stub has neither,
     * so a start goes from preparing through prepared straight to playing, and nothing reports a
     * stall during play.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * DKVideoPlayer also has a tiny-screen player state. This stub only ever reports these two.
     */
    public static final int PLAYER_NORMAL = 0;
    public static final int PLAYER_FULL_SCREEN = 1;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    /** Holds the picture and the controller; in full screen it moves into the window's decor view. */
    private final FrameLayout mPlayerContainer;
    private BaseVideoController mController;
    private OnStateChangeListener mListener;
    private MediaPlayer mMediaPlayer;
    private RenderView mRenderView;
    private String mUrl;
    private int mPlayState = STATE_IDLE;
    private boolean mMute;
    private boolean mFullScreen;
    private int mScaleType = SCREEN_SCALE_DEFAULT;
    private int mVideoWidth;
    private int mVideoHeight;

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) {
            mPlayerContainer.removeView(mController);
        }
        mController = controller;
        controller.setMediaPlayer(this);
        mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    /** Starts the URL from the beginning, or goes on after a pause. */
    public void start() {
        if (mMediaPlayer == null) {
            startPrepare();
        } else if (mPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void startPrepare() {
        PlayerFactory factory = VideoViewManager.getConfig().mPlayerFactory;
        mMediaPlayer = factory != null ? factory.createPlayer(getContext()) : new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setPlayState(STATE_PREPARED);
                mp.start();
                setPlayState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                return true;
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                mRenderView.requestLayout();
            }
        });
        applyVolume();
        mRenderView = new RenderView(getContext());
        mPlayerContainer.addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Stops and frees the player; the URL stays for the next start. */
    public void release() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        mPlayerContainer.removeView(mRenderView);
        mRenderView = null;
        mVideoWidth = 0;
        mVideoHeight = 0;
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mPlayState;
    }

    private boolean isInPlaybackState() {
        return mPlayState == STATE_PREPARED || mPlayState == STATE_PLAYING
                || mPlayState == STATE_PAUSED || mPlayState == STATE_PLAYBACK_COMPLETED;
    }

    /** In milliseconds, 0 before the video is prepared. */
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(position);
        }
    }

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /** One of SCREEN_SCALE_*. */
    public void setScreenScaleType(int screenScaleType) {
        mScaleType = screenScaleType;
        if (mRenderView != null) {
            mRenderView.requestLayout();
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Moves the picture over the whole window, in landscape. */
    public void startFullScreen() {
        if (mFullScreen) {
            return;
        }
        Activity activity = (Activity) getContext();
        removeView(mPlayerContainer);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /** Puts the picture back into this view, in portrait. */
    public void stopFullScreen() {
        if (!mFullScreen) {
            return;
        }
        Activity activity = (Activity) getContext();
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) {
            mController.setPlayState(playState);
        }
        if (mListener != null) {
            mListener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        if (mController != null) {
            mController.setPlayerState(playerState);
        }
        if (mListener != null) {
            mListener.onPlayerStateChanged(playerState);
        }
    }

    /** The picture, sized by the scale type and centred in the container. */
    private class RenderView extends SurfaceView implements SurfaceHolder.Callback {

        RenderView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mScaleType == SCREEN_SCALE_ORIGINAL && mVideoWidth > 0) {
                width = mVideoWidth;
                height = mVideoHeight;
            } else {
                float ratio = mScaleType == SCREEN_SCALE_16_9 ? 16f / 9f
                        : mVideoHeight > 0 ? (float) mVideoWidth / mVideoHeight : 0f;
                if (ratio > 0) {
                    if (height == 0 || width / ratio <= height) {
                        height = (int) (width / ratio);
                    } else {
                        width = (int) (height * ratio);
                    }
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    }
}
