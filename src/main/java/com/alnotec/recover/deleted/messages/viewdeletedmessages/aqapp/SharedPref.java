/*
 * Thin wrapper over the app's default shared preferences, with key names for folder sizes and two
 * flags; writes go through putLong and reads through getBolean. putLong uses apply, so the value
 * is visible in memory at once and written to disk in the background without blocking the caller.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {
    public static final String IMAGEFOLDERSIZE = "IMAGEFOLDERSIZE";
    public static final String VIDEOFOLDERSIZE = "VIDEOFOLDERSIZE";
    public static final String AUDIOFOLDERSIZE = "AUDIOFOLDERSIZE";
    public static final String VOICEFOLDERSIZE = "VOICEFOLDERSIZE";
    public static final String DOCFOLDERSIZE = "DOCFOLDERSIZE";
    public static final String STATUSFOLDERSIZE = "STATUSFOLDERSIZE";
    public static final String GALLERYDUPLICATION = "GALLERYDUPLICATION";
    public static final String HIDEDATA = "HIDEDATA";

    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been stored.
     */
    public boolean getBolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
