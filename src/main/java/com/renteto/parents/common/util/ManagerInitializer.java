/*
 * Holds the app's settings store. init must run before getPreferences, which returns null until
 * then. Once set up, it wraps the private SharedPreferences file "app_preferences" in typed
 * getters and setters.
 */
package com.renteto.parents.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Sets up the app-wide stores at start-up; getPreferences() is the app's key/value settings. */
public class ManagerInitializer {
    private static Preferences preferences;

    public static void init(Context context) {
        // Uses the application context, so the store never holds on to an Activity passed in;
        // calling init again replaces the wrapper.
        preferences = new Preferences(context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE));
    }

    public static Preferences getPreferences() {
        return preferences;
    }

    /** Typed reads and writes of the settings; each write is stored at once. */
    public static class Preferences {
        private final SharedPreferences prefs;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * get is overloaded on the default's type; reading a key stored as another type throws
         * ClassCastException.
         */
        public String get(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        public boolean get(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        /**
         * A missing key reads as 0.
         */
        public long getLong(String key) {
            return prefs.getLong(key, 0L);
        }

        public void put(String key, String value) {
            // apply updates memory at once and writes to disk in the background, so a read right
            // afterwards already sees the new value.
            prefs.edit().putString(key, value).apply();
        }

        public void put(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public void put(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        /**
         * Removing a missing key does nothing; later reads return their defaults.
         */
        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
