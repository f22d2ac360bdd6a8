package com.pelvero.aesthetic.photowidget.hdwallpapers.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

/**
 * The app's remote settings: Remote Config with the app's defaults (res/xml/remote_config_defaults.xml),
 * fetched once at each app start; when the fetch completes, the values are written into SharedPreference.
 */
object FirebaseRemoteManager {

    lateinit var remoteConfig: FirebaseRemoteConfig

    fun fetchRemoteConfig(context: Context) {
        FirebaseApp.initializeApp(context)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }
}
