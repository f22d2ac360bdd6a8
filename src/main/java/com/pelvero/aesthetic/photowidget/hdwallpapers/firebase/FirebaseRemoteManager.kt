/*
 * Sets up Firebase, then starts one Remote Config fetch-and-activate whose finished task goes to a
 * MultiCallback.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.firebase

import android.content.Context
import app.callbacks.MultiCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

/**
 * The app's remote settings: Remote Config with the app's defaults (res/xml/remote_config_defaults.xml),
 * fetched once at each app start; when the fetch completes, the values are written into SharedPreference.
 */
object FirebaseRemoteManager {

    /**
     * Unset until fetchRemoteConfig runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Suppress("UNCHECKED_CAST")
    fun fetchRemoteConfig(context: Context) {
        FirebaseApp.initializeApp(context)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The defaults are set without waiting, and the complete listener runs on failure as well
        // as success.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        (remoteConfig.fetchAndActivate() as Task<Any?>).addOnCompleteListener(MultiCallback(0, this))
    }
}
