// Stands in for DKVideoPlayer's VodControlView (com.dueeeke.videocontroller.component): the bottom bar
// of a video (play/pause, played time, seek bar, length, full screen), shown with the controls; while
// they are hidden a thin progress line may stay at the bottom.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

public class VodControlView extends ControlComponentView {

    private final LinearLayout mBar;
    private final ImageView mPlay;
    private final TextView mCurrTime;
    private final SeekBar mSeekBar;
    private final TextView mTotalTime;
    private final ProgressBar mBottomProgress;
    private boolean mShowBottomProgress = true;
    private boolean mDragging;

    public VodControlView(Context context) {
        super(context);
        setVisibility(GONE);
        int dp = (int) getResources().getDisplayMetrics().density;
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x80000000);
        mBar.setVisibility(GONE);
        mPlay = new ImageView(context);
        mPlay.setImageResource(android.R.drawable.ic_media_play);
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        mBar.addView(mPlay);
        mCurrTime = timeText(context);
        mBar.addView(mCurrTime);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCurrTime.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                mControlWrapper.show();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                mControlWrapper.seekTo(seekBar.getProgress());
                mControlWrapper.show();
            }
        });
        mBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mTotalTime = timeText(context);
        mBar.addView(mTotalTime);
        ImageView fullScreen = new ImageView(context);
        fullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.toggleFullScreen();
            }
        });
        mBar.addView(fullScreen);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, 40 * dp, Gravity.BOTTOM));
        mBottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, 2 * dp, Gravity.BOTTOM));
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setText(format(0));
        return text;
    }

    /**
     * Minutes here run on past 59 with no hour field: 3,725,000 ms gives 3725 s, shown as 62:05.
     * DKVideoPlayer's own time text adds an hour field once the time reaches an hour.
     */
    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether the thin progress line shows while the controls are hidden. */
    public void showBottomProgress(boolean show) {
        mShowBottomProgress = show;
        mBottomProgress.setVisibility(show && mBar.getVisibility() != VISIBLE ? VISIBLE : GONE);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        mBar.setVisibility(isVisible ? VISIBLE : GONE);
        mBar.startAnimation(anim);
        mBottomProgress.setVisibility(!isVisible && mShowBottomProgress ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYING) {
            setVisibility(VISIBLE);
            mPlay.setImageResource(android.R.drawable.ic_media_pause);
        } else if (playState == VideoView.STATE_PAUSED) {
            mPlay.setImageResource(android.R.drawable.ic_media_play);
        } else {
            setVisibility(GONE);
            mSeekBar.setProgress(0);
            mBottomProgress.setProgress(0);
        }
    }

    /**
     * Unlike DKVideoPlayer's VodControlView, this stub sets no secondary (buffered) progress on
     * either bar, so only the played part shows. The bars also count raw milliseconds: a 90,000 ms
     * video gives both bars a max of 90000.
     */
    @Override
    public void setProgress(int duration, int position) {
        if (mDragging) {
            return;
        }
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mBottomProgress.setMax(duration);
        mBottomProgress.setProgress(position);
        mCurrTime.setText(format(position));
        mTotalTime.setText(format(duration));
    }
}
