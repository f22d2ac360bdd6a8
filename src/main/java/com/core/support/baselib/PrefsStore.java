/*
 * Keeps the ads library's key-value settings in one private preferences file, ads_prefs_store,
 * reached through the application that AppContext holds. One instance serves every caller. Each
 * read or write looks the file up again, so it works only after AppContext has been given the
 * application, which App.onCreate does first. getUapps turns the JSON saved under uapps back into
 * an AppConfig.
 */
package com.core.support.baselib;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.adslib.sdk.openbeta.AppContext;
import com.google.gson.Gson;

/**
 * The ads library's own settings store, kept in the application's preferences (AppContext), so any
 * context, even a screen's that is not attached yet, reaches the same store.
 */
public final class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    private PrefsStore() {
    }

    /**
     * The context is not used; every call returns the one instance made when the class loads.
     */
    public static PrefsStore getInstance(Context context) {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppContext.get().getContext().getSharedPreferences("ads_prefs_store", Context.MODE_PRIVATE);
    }

    public long getLongData(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public int getIntData(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public String getStringData(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void storeInt(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        preferences().edit().putInt(key, value).apply();
    }

    public void storeLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void storeString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** The ads configuration last received from the config server (stored as JSON), or null when none came. */
    public AppConfig getUapps() {
        String json = preferences().getString("uapps", null);
        return json == null ? null : new Gson().fromJson(json, AppConfig.class);
    }
}
