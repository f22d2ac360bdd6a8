/*
 * Checks that a failed remote-config fetch writes nothing to the app's preferences. The test waits
 * out the fetch begun at launch, seeds one known flag, hands the completion callback a failed
 * task, and then compares the whole preference map.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.firebase

import android.os.Looper
import app.callbacks.MultiCallback
import com.google.android.gms.tasks.Tasks
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class FirebaseRemoteManagerTest {

    @Test
    fun failedFetch_writesNothing_andKeepsTheStoredValues() {
        val preferences = SharedPreference.preferences
        shadowOf(Looper.getMainLooper()).idle() // the app start's own fetch lands first
        // commit() writes synchronously, so the seeded map is in place before the callback runs.
        // clear() drops anything the launch fetch stored.
        preferences.edit().clear().putBoolean("KEY_IS_SHOW_COLLAP_BANNER", false).commit()

        // what the app start registers on fetchAndActivate(), told the fetch failed
        MultiCallback(0, FirebaseRemoteManager).onComplete(Tasks.forException(IOException("no connection")))
        shadowOf(Looper.getMainLooper()).idle()

        // Comparing preferences.all, rather than one key, also catches any key the callback might
        // add.
        assertEquals(mapOf("KEY_IS_SHOW_COLLAP_BANNER" to false), preferences.all)
    }
}
