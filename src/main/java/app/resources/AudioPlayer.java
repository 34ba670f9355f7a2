/*
 * Each play replaces the current MediaPlayer. Every callback passes its own player to end, which
 * ignores any player that is no longer current, so late callbacks from a stopped or replaced
 * player do nothing. Status listeners hear buffering, then ready, then ended. Result listeners
 * hear the result only after the player is released.
 */
package app.resources;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Application's one audio player (files and URLs) on MediaPlayer; used on the main thread. A new source stops
 * the one playing. Result listeners hear how each playback ended, status listeners its states (PlayerEvents).
 */
public class AudioPlayer {
    private final List<PlayerEvents.Listener> resultListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerEvents.Listener> statusListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private String source;

    public void addPlayerListener(PlayerEvents.Listener listener) {
        // Duplicates are ignored. The copy-on-write lists let a listener remove itself during a
        // notification without a ConcurrentModificationException.
        if (!resultListeners.contains(listener)) resultListeners.add(listener);
    }

    public void addStatusListener(PlayerEvents.Listener listener) {
        if (!statusListeners.contains(listener)) statusListeners.add(listener);
    }

    public void removeListener(PlayerEvents.Listener listener) {
        resultListeners.remove(listener);
        statusListeners.remove(listener);
    }

    public void play(String source) {
        // The old playback is released, and its end is reported, before the new source is set.
        stop();
        this.source = source;
        MediaPlayer mp = player = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mp.setOnPreparedListener(p -> {
            p.start();
            state(PlayerEvents.STATE_READY);
        });
        // A natural end reports PlayerFinished. Errors, stop and a failed setup report a plain
        // PlayerResult, so listeners can tell them apart by type.
        mp.setOnCompletionListener(p -> end(p, new PlayerFinished(source)));
        mp.setOnErrorListener((p, what, extra) -> {
            end(p, new PlayerResult(source));
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(source);
            state(PlayerEvents.STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            end(mp, new PlayerResult(source));
        }
    }

    /** Ends the playback, if any; its listeners hear the end (state 4). */
    public void stop() {
        if (player != null) end(player, new PlayerResult(source));
    }

    private void end(MediaPlayer mp, PlayerResult result) {
        if (mp != player) return;
        // The field is cleared before release and notification. A listener that calls stop from
        // onResult then does nothing, and one that calls play starts a fresh player.
        player = null;
        mp.release();
        state(PlayerEvents.STATE_ENDED);
        for (PlayerEvents.Listener l : resultListeners) l.onResult(result);
    }

    private void state(int state) {
        for (PlayerEvents.Listener l : statusListeners) l.onPlayerStateChanged(true, state);
    }
}
