/*
 * Wraps one private preferences file, "app_preferences", opened by init; callers read and write
 * preferences directly.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's settings store, set up by App before any screen runs. */
object SharedPreference {

    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    }

    fun setPurchased(purchased: Boolean) {
        preferences.edit().putBoolean("KEY_IS_PURCHASED", purchased).apply()
    }
}
