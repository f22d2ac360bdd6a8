/*
 * Sends Firebase Analytics events: one bare named event, and two events carrying one string
 * parameter each.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.firebase

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Logs one analytics event by its name. */
fun trackEvent(name: String) {
    // Null parameters log the event with no parameters attached.
    Firebase.analytics.logEvent(name, null)
}

/** Analytics of the purchase screen. */
object IAPEvent {
    fun trackOpenIAP(screen: String) {
        Firebase.analytics.logEvent("open_iap", bundleOf("screen" to screen))
    }
}

/** Analytics of the menus of the widget screens. */
object MenuLeftEvent {
    fun sendEvent(item: String) {
        Firebase.analytics.logEvent("menu_left_click", bundleOf("item" to item))
    }
}
