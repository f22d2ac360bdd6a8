/*
 * Builds each widget's RemoteViews from the choice WidgetChoices holds for its appWidgetId and the
 * matching entry of Catalog.widgets, and drops that choice when the widget is removed. The three
 * subclasses differ only in the screen a tap opens. views sits in the companion object, so it can
 * be called without a provider instance.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.large.UpdateLargeWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.medium.UpdateMediumWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.small.UpdateSmallWidgetActivity

/**
 * A home-screen widget of one size: it shows the design picked for it (picture and name) and, on a tap,
 * opens [updateScreen] for it to pick another.
 */
abstract class WidgetProvider(private val updateScreen: Class<out Activity>) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Every id the launcher passes gets a fresh RemoteViews, which replaces that widget's
        // whole view.
        for (appWidgetId in appWidgetIds) appWidgetManager.updateAppWidget(appWidgetId, views(context, appWidgetId, updateScreen))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Without this, the choice key of a removed widget would stay in settings.
        appWidgetIds.forEach(WidgetChoices::remove)
    }

    companion object {
        /** The widget's views: its picked design, or the invitation to pick one; a tap opens [updateScreen] with its id. */
        fun views(context: Context, appWidgetId: Int, updateScreen: Class<out Activity>): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_home)
            val choice = WidgetChoices.get(appWidgetId)
            // No saved choice, or an id no longer in the catalogue, leaves the layout's own text
            // and picture.
            Catalog.widgets(context).find { it.id == choice }?.let {
                views.setTextViewText(R.id.widgetName, it.preview.name)
                // The preview path is read from the app's assets; a missing asset throws
                // IOException.
                views.setImageViewBitmap(R.id.widgetPicture, context.assets.open(it.preview.path).use(BitmapFactory::decodeStream))
            }
            val open = Intent(context, updateScreen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code is the appWidgetId: PendingIntents that differ only in extras count
            // as equal, so with one shared code FLAG_UPDATE_CURRENT would give every widget the
            // last id's extra.
            views.setOnClickPendingIntent(R.id.widgetRoot,
                PendingIntent.getActivity(context, appWidgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            return views
        }
    }
}

/** The small (square) widget. */
class SmallWidgetProvider : WidgetProvider(UpdateSmallWidgetActivity::class.java)

/** The medium (wide) widget. */
class MediumWidgetProvider : WidgetProvider(UpdateMediumWidgetActivity::class.java)

/** The large widget. */
class LargeWidgetProvider : WidgetProvider(UpdateLargeWidgetActivity::class.java)
