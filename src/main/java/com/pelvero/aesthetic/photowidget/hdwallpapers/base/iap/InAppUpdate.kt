/*
 * Runs the flexible update for one screen: on creation it registers as lifecycle observer and
 * install-state listener, then asks Play for update info. An update already downloaded shows the
 * restart snackbar at once; an available flexible update starts the flow; a later DOWNLOADED state
 * through onStateUpdate shows the snackbar too. onDestroy removes the listener and drops the
 * manager.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.click.ClickActionListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

/**
 * Play in-app update of [activity] (created while it is created): asks Play for an update and starts
 * a flexible one when there is one; once it has downloaded, a snackbar offers to restart into it.
 * [appUpdateManager] is let go when the activity is destroyed.
 */
class InAppUpdate(
    private val activity: AppCompatActivity,
    var appUpdateManager: AppUpdateManager? = AppUpdateManagerFactory.create(activity),
) : InstallStateUpdatedListener, DefaultLifecycleObserver {

    /**
     * Activity result launchers must be registered before the activity is STARTED, which is why
     * this object is built during onCreate. The flow's result is only logged.
     */
    private val updateFlow = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        Log.d(TAG, "update flow closed with result ${it.resultCode}")
    }

    init {
        activity.lifecycle.addObserver(this)
        // Registering before asking for info means a download finishing meanwhile still reaches
        // onStateUpdate; a null manager skips everything.
        appUpdateManager?.let { manager ->
            manager.registerListener(this)
            manager.appUpdateInfo
                .addOnSuccessListener { info ->
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        showUpdateDownloaded()
                    } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        // Only the flexible type is ever started here.
                        manager.startUpdateFlowForResult(info, updateFlow, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                    }
                }
                .addOnFailureListener { Log.w(TAG, "no update information", it) }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Other states, such as downloading or installing, are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateDownloaded()
    }

    private fun showUpdateDownloaded() {
        // LENGTH_INDEFINITE keeps the snackbar until its action is taken or it is dismissed; it
        // attaches to the content view, and the action's click goes to ClickActionListener along
        // with this object.
        Snackbar.make(ActivityCompat.requireViewById<View>(activity, android.R.id.content), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.restart, ClickActionListener(3, this))
            .show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering lets the manager drop its reference to this object and so to the destroyed
        // activity; the null field makes later uses of the manager skip.
        appUpdateManager?.unregisterListener(this)
        appUpdateManager = null
    }

    private companion object {
        const val TAG = "InAppUpdate"
    }
}
