package com.pelvero.aesthetic.photowidget.hdwallpapers

import android.app.Application
import com.core.adslib.sdk.openbeta.AppContext
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.FirebaseRemoteManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import dagger.hilt.android.HiltAndroidApp

/** The application: Hilt's root, and the place the app-wide stores are set up before any screen runs. */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        AppContext.get().init(this)
        SharedPreference.init(this)
        FirebaseRemoteManager.fetchRemoteConfig(this)
    }
}
