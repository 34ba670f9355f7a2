package app.resources;

/** Events of the Application's audio player. */
public class PlayerEvents {
    /** Playback states as ExoPlayer numbers them. */
    public static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;

    public interface Listener {
        /** How a playback ended: {@link PlayerFinished} when it played to its end. */
        void onResult(PlayerResult result);

        /**
         * playbackState is one of the STATE_ constants above.
         */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
}
