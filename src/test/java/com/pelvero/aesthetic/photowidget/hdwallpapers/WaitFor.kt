/*
 * Polls up to 500 times, idling the main looper without moving its clock and sleeping 10 ms of
 * real time between checks.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, while work on other threads (Rx, WorkManager) goes on; fails after 5 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}
