/*
 * Two purchase-screen actions: restoring owned purchases through IapConnector with a toast when
 * none come back, and opening the privacy policy URL in whatever app handles a view intent.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.IapConnector

/**
 * "Already paid": asks the store again for the purchases this account owns, through the screen's
 * [IapConnector]; one found reaches the screen's listeners (which unlock), none found is told in a toast.
 */
fun openAlreadyPaid(activity: Activity) {
    IapConnector.restorePurchases(activity) { restored ->
        if (restored == 0) Toast.makeText(activity, R.string.no_purchase_to_restore, Toast.LENGTH_SHORT).show()
    }
}

/** Opens the privacy policy page (R.string.privacy_policy_url) in the browser. */
fun openPrivacyPolicy(activity: Activity) {
    try {
        // startActivity throws ActivityNotFoundException when no installed app handles a view
        // intent for that URL.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
    } catch (e: ActivityNotFoundException) {
        // Only that case is caught; it is logged as a warning and the user sees nothing.
        Log.w("openPrivacyPolicy", "no browser", e)
    }
}
