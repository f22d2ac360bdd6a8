/*
 * Small helpers for activities: reading the required theme extra, a fade transition, and opening
 * this app's settings page.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ext

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.IntentCompat
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme

/** The Intent extra a theme screen is given its theme in. */
const val EXTRA_THEME = "THEME"

/** The theme the screen was started with; a screen started without one is a fault. */
fun getThemeFromIntent(activity: Activity, intent: Intent): Theme =
    IntentCompat.getSerializableExtra(intent, EXTRA_THEME, Theme::class.java)
        ?: throw IllegalStateException("${activity.javaClass.simpleName} was started without a theme")

/** The transition of a screen that closes to go back. */
fun Activity.applyExitTransition() {
    // Deprecated on newer APIs but still applied; it only affects the transition when called right
    // after finish or startActivity.
    @Suppress("DEPRECATION")
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

/** Opens this app's page of the system settings (to grant a permission by hand). */
fun Activity.openAppSettings() {
    // The package: URI built from this app's package name selects which app's details page the
    // settings screen opens.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}
