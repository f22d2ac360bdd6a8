/*
 * Checks under Robolectric that granting the notification permission on the home screen schedules
 * the unique notify work, and that this work posts the reminder notification. The permission
 * request made during setup is checked and answered by hand, and the main looper is idled, before
 * the work and the notifications are read.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils.work

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NotifyWorkerTest {

    /**
     * Runs every task queued on the paused main looper, so that whatever the permission callback
     * posts happens before the checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun permissionGranted_theScheduledWorkerPostsTheAssetsReminder() {
        // WorkManager keeps its instance in a static: start it afresh on this test's application
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric never answers a permission request by itself, so the result is delivered
        // directly, using the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()

        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("notify").get()
        assertEquals(1, work.size)
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // The notification can arrive after the work is enqueued, so the test waits for it instead
        // of failing at once.
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val posted = shadowOf(notifications.allNotifications.single())
        assertEquals("New aesthetic looks are waiting", posted.contentTitle)
        assertTrue(posted.contentText.startsWith("Pick a theme, a wallpaper or a widget"))
    }
}
