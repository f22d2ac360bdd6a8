/*
 * Runs HomeActivity with a FakeAppUpdateManager handed to InAppUpdate and walks a flexible update
 * through the fake: offered, accepted, downloaded, then completed from the snackbar's action,
 * whose text must be the restart string.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

import android.os.Looper
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    @Test
    fun flexibleUpdate_onceDownloaded_theSnackbarActionCompletesIt() {
        // the update's result launcher is registered while the activity is created
        val controller = Robolectric.buildActivity(HomeActivity::class.java).create()
        val activity = controller.get()
        // Offers availableVersionCode 2 as a flexible update.
        val play = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        // The instance is not stored; the assertions read only the fake and the activity's views.
        InAppUpdate(activity, play)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // The fake shows its confirmation dialog once an update flow is started on it, so this
        // shows resume started one.
        assertTrue(play.isConfirmationDialogVisible)

        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        // Runs the queued main-thread work, after which the snackbar must be showing.
        shadowOf(Looper.getMainLooper()).idle()
        val action = activity.window.decorView.requireViewById<TextView>(MaterialR.id.snackbar_action)
        assertEquals(activity.getString(R.string.restart), action.text.toString())
        assertFalse(play.isInstallSplashScreenVisible)
        action.performClick()
        // The fake shows its install splash only after completeUpdate, so this proves the action
        // completes the update.
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
