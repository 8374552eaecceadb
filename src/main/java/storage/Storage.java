/*
 * Reads and writes integer settings through a SharedPreferences instance the caller hands in; a
 * missing key yields the given default.
 */
package storage;

import android.content.SharedPreferences;

/**
 * The settings store: whole numbers kept in the app's preferences.
 */
public final class Storage {
    public final SharedPreferences prefs;

    public Storage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards sees the new value.
        prefs.edit().putInt(key, value).apply();
    }
}
