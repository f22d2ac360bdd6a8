/*
 * Shares one UpdateWidgetViewModel and one way to finish among the screens that edit a home-screen
 * widget. updateWidget takes the widget id from the launching intent, saves the chosen layout name
 * in WidgetChoices and pushes freshly built views to that widget.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.UpdateWidgetViewModel
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.WidgetChoices
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.WidgetProvider

/**
 * Base of the screens that change a home-screen widget: they are opened for one widget
 * ([AppWidgetManager.EXTRA_APPWIDGET_ID]), list the catalogue's widgets of its size through [viewModel],
 * and [updateWidget] puts the picked one on it.
 */
abstract class BaseActivityUpdateWidget<T : ViewBinding> : BaseActivity<T>() {

    /**
     * Created lazily on first use and kept across configuration changes of this screen.
     */
    val viewModel: UpdateWidgetViewModel by viewModels()

    /**
     * Stores the picked design for the widget this screen was opened for, redraws that widget and closes
     * with RESULT_OK (the answer a widget's configure screen gives). Opened for no widget, it only closes.
     * The design is the catalogue widget [widgetLayoutName]; the other values do not change how it is drawn.
     */
    fun updateWidget(idTheme: String, widgetLayoutName: String, widgetScreenCreated: String, typeTextView: String) {
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Without a valid id no result is set, so the caller gets the default RESULT_CANCELED.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            WidgetChoices.save(appWidgetId, widgetLayoutName)
            AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, WidgetProvider.views(this, appWidgetId, javaClass))
            // The result carries the widget id back, as the widget host expects from a configure
            // screen.
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        }
        finish()
    }
}
