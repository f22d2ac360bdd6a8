/*
 * Stores one string per appWidgetId under its own key in the shared settings; edits are applied
 * asynchronously, and get returns null when nothing was saved.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.widget

import androidx.core.content.edit
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference

/** The design picked for each home-screen widget (the catalogue widget's id), by appWidgetId, kept in the app's settings. */
object WidgetChoices {

    /**
     * appWidgetId 42 gives the key "WIDGET_CHOICE_42".
     */
    private fun key(appWidgetId: Int) = "WIDGET_CHOICE_$appWidgetId"

    fun save(appWidgetId: Int, widgetId: String) {
        SharedPreference.preferences.edit { putString(key(appWidgetId), widgetId) }
    }

    fun get(appWidgetId: Int): String? = SharedPreference.preferences.getString(key(appWidgetId), null)

    fun remove(appWidgetId: Int) {
        SharedPreference.preferences.edit { remove(key(appWidgetId)) }
    }
}
