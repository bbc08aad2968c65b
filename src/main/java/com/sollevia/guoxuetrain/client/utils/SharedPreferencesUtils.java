/*
 * Each instance opens the private file "guoxuetrain", and all instances share its data. Writes use
 * apply, so the in-memory values change at once and are saved to disk in the background.
 */
package com.sollevia.guoxuetrain.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper around the app's one preferences file (login state, user id, token, IM token).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "guoxuetrain";

    private SharedPreferences preferences;

    public SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 未保存时返回false
     */
    public boolean getBoolean(String key) {
        // Keys that were never stored read as false.
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 清除所有保存的数据
     */
    public void clear() {
        // Removes every key in this file, not only the ones this class wrote.
        preferences.edit().clear().apply();
    }
}
