package com.rendavel.photowriter.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences holding the app's small int and boolean states.
 */
public class AppPrefes {
    private final SharedPreferences prefs;

    public AppPrefes(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void SaveIntData(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key was never saved.
     */
    public int getIntData(String key) {
        return prefs.getInt(key, 0);
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
