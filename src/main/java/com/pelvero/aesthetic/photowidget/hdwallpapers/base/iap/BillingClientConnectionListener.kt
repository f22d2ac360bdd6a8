/*
 * BillingService calls it on the main thread: true on setup success, false otherwise or on
 * disconnect.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

/** Told whether the connection to the store is up. */
interface BillingClientConnectionListener {
    fun onConnected(status: Boolean)
}
