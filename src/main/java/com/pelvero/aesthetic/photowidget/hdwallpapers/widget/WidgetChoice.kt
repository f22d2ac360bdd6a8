package com.pelvero.aesthetic.photowidget.hdwallpapers.widget

import androidx.core.content.edit
import com.google.gson.Gson
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference

/** The design picked for one home-screen widget, as the update screens pass it; [widgetLayoutName] is the catalogue widget's id. */
data class WidgetChoice(
    val idTheme: String,
    val widgetLayoutName: String,
    val widgetScreenCreated: String,
    val typeTextView: String,
)

/** The picked designs, by appWidgetId, kept in the app's settings. */
object WidgetChoices {

    private fun key(appWidgetId: Int) = "WIDGET_CHOICE_$appWidgetId"

    fun save(appWidgetId: Int, choice: WidgetChoice) {
        SharedPreference.preferences.edit { putString(key(appWidgetId), Gson().toJson(choice)) }
    }

    fun get(appWidgetId: Int): WidgetChoice? =
        SharedPreference.preferences.getString(key(appWidgetId), null)?.let { Gson().fromJson(it, WidgetChoice::class.java) }

    fun remove(appWidgetId: Int) {
        SharedPreference.preferences.edit { remove(key(appWidgetId)) }
    }
}
