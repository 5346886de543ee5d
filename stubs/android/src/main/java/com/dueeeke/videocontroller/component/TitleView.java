// Stands in for DKVideoPlayer's TitleView (com.dueeeke.videocontroller.component): the bar with a back
// arrow and the video's title, shown with the other controls in full screen; the arrow leaves full
// screen.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Unlike DKVideoPlayer's TitleView, this bar holds no system clock and no battery level, only the
 * back arrow and the title.
 */
public class TitleView extends ControlComponentView {

    private final TextView mTitle;

    public TitleView(Context context) {
        super(context);
        setVisibility(GONE);
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.toggleFullScreen();
            }
        });
        bar.addView(back);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        mTitle.setSingleLine(true);
        bar.addView(mTitle);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp, Gravity.TOP));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mControlWrapper.isFullScreen()) {
            setVisibility(isVisible ? VISIBLE : GONE);
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState != VideoView.STATE_PLAYING && playState != VideoView.STATE_PAUSED) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_NORMAL) {
            setVisibility(GONE);
        }
    }
}
