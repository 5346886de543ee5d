// Stands in for DKVideoPlayer's PlayerFactory (com.dueeeke.videoplayer.player), which no registry
// serves: makes the decoder a VideoView plays with. In the stand-in that is Android's own MediaPlayer.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class PlayerFactory {

    public abstract MediaPlayer createPlayer(Context context);
}
