package app.resources;

import android.util.Log;

/** Log output of the audio sources. */
public final class AudioLog {
    /**
     * Warning level only.
     */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
