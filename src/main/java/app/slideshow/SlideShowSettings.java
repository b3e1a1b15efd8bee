/*
 * Holds the slide-show options as one process-wide instance, created lazily and filled from
 * default SharedPreferences on first request; the settings dialog updates its fields directly on
 * confirm.
 */
package app.slideshow;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SlideShowSettings {
    public static SlideShowSettings instance = null;
    public boolean containImage = true;
    public boolean containVideo = true;
    public boolean randomOrder = false;
    public boolean reversePlayback = false;
    public boolean loop = false;
    public int intervalTime = 3;

    public static SlideShowSettings getInstance(Context context) {
        // Preferences are read only when the instance is created; later calls return the cached
        // object unchanged, whatever context they pass.
        if (instance == null) {
            instance = new SlideShowSettings();
            // With a null context the instance keeps its field defaults, which equal the
            // preference defaults, and it stays cached that way.
            if (context != null) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                instance.intervalTime = defaultSharedPreferences.getInt("key-interval-time", 3);
                instance.containImage = defaultSharedPreferences.getBoolean("key-contain-image", true);
                instance.containVideo = defaultSharedPreferences.getBoolean("key-contain-video", true);
                instance.loop = defaultSharedPreferences.getBoolean("key_loop", false);
                instance.randomOrder = defaultSharedPreferences.getBoolean("key-random-order", false);
                instance.reversePlayback = defaultSharedPreferences.getBoolean("key-reverse-playback", false);
            }
        }
        return instance;
    }
}
