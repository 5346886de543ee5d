// Stands in for DKVideoPlayer's ErrorView (com.dueeeke.videocontroller.component): shown when the
// video cannot be played; a tap tries again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends ControlComponentView {

    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView text = new TextView(context);
        text.setText("视频播放异常，点击重试");
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.replay();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than STATE_ERROR hides the view again, so a replay that reaches
        // preparing clears it.
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
