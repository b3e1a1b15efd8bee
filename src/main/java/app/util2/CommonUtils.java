/*
 * Each method picks the typed SharedPreferences call from the runtime type of the object passed,
 * so a key must be read with a default of the type it was written with. For example, after
 * putPreference(ctx, "k", 5) stores an int, getPreference(ctx, "k", 5L) calls getLong and throws
 * ClassCastException.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes one value of the app's default preferences, typed by the value given: Boolean,
 * Integer, Long, Float or String.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The stored value of key, or defaultValue when none is stored. */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        // The default preferences are looked up again on every call; nothing is cached here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A null default and any other type end here. A null default casts without error, but a
        // Double fails the String cast.
        return prefs.getString(key, (String) defaultValue);
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is stored through putString as well.
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk in the background, so later reads see
        // the value without waiting.
        editor.apply();
    }
}
