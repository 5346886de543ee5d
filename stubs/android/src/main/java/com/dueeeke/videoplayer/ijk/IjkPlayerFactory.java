// Stands in for DKVideoPlayer's IjkPlayerFactory (com.dueeeke.videoplayer.ijk). The ijk decoder (native
// code) is not available, so the factory answers with Android's own MediaPlayer.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;
import android.media.MediaPlayer;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public MediaPlayer createPlayer(Context context) {
        return new MediaPlayer();
    }
}
