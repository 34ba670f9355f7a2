package app.resources;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own prefs file for the licence record (its other names in the code: AppPreferences, CachePrefs). */
public class SecurePrefs {

    /**
     * Null until init runs; put before init throws NullPointerException.
     */
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply writes in the background, so a failed write is not reported.
        prefs.edit().putString(key, value).apply();
    }
}
