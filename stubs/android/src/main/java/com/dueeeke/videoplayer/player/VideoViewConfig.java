// Stands in for DKVideoPlayer's VideoViewConfig (com.dueeeke.videoplayer.player): the app-wide player
// settings, here only the decoder factory.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {

    /** null: VideoView plays with a plain MediaPlayer. */
    public final PlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory mPlayerFactory;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
