/*
 * Each setter writes one key with apply(), which updates the in-memory values at once and saves to
 * disk in the background, so a read right after sees the new value.
 */
package com.DordeNor.dordenor.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes values to the app's default shared preferences.
 */
public class SharedPrefsUtils {

    public static void setBooleanPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
