/*
 * A player control overlay with one button that toggles mute through the attached ControlWrapper
 * and swaps the button icon to match. The click handler reads the wrapper, so attach must run
 * before the first click. The button is shown and hidden opposite to the controller's visibility,
 * and the play-state, player-state, progress and lock callbacks do nothing.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cy.youcksy.gysy.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class SoundView extends FrameLayout implements IControlComponent {

    private ImageView mSoundBtn;

    private ControlWrapper mControlWrapper;

    public SoundView(Context context) {
        this(context, null);
    }

    public SoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_sound_view, this, true);
        mSoundBtn = findViewById(R.id.iv_sound);
        mSoundBtn.setOnClickListener(v -> {
            // The new state is the opposite of the wrapper's current one. The icon is set first,
            // so it shows the state about to be applied (muted gives the off icon), and then
            // setMute applies it.
            final Boolean mute = !mControlWrapper.isMute();
            if (mute) {
                mSoundBtn.setImageResource(R.mipmap.icon_video_sound_off);
            } else {
                mSoundBtn.setImageResource(R.mipmap.icon_video_sound_on);
            }
            mControlWrapper.setMute(mute);
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Inverted on purpose: when the controller's other components appear, this button hides,
        // and it comes back once they are hidden.
        if (isVisible) {
            mSoundBtn.setVisibility(View.GONE);
        } else {
            mSoundBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
