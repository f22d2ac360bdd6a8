/*
 * Sets up app-wide state when the process starts: AppContext gets the application first, then the
 * app's own preference store, then the remote config fetch begins. It also hands WorkManager a
 * plain default configuration.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers

import android.app.Application
import androidx.work.Configuration
import com.core.adslib.sdk.openbeta.AppContext
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.FirebaseRemoteManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import dagger.hilt.android.HiltAndroidApp

/** The application: Hilt's root, and the place the app-wide stores are set up before any screen runs. */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Comes first because PrefsStore reaches its preferences through AppContext.
        AppContext.get().init(this)
        SharedPreference.init(this)
        FirebaseRemoteManager.fetchRemoteConfig(this)
    }

    /** WorkManager starts on its first use (NotifyWorker) with the default configuration: this build merges no library manifest, so its start-up provider is not there. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
