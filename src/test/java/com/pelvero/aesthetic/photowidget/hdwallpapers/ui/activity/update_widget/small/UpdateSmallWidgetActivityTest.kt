/*
 * Checks the small-widget picker opened for one app widget id. It lists exactly the catalog's
 * small widgets in catalog order, and a tap applies the chosen widget to that app widget's views
 * and finishes. The home button opens HomeActivity in a cleared task. start passes the id as
 * EXTRA_APPWIDGET_ID and idles the looper so the list is bound before the asserts.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.small

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.saveScreenshot
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.SmallWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateSmallWidgetActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(appWidgetId: Int): UpdateSmallWidgetActivity {
        val intent = Intent(context, UpdateSmallWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val activity = Robolectric.buildActivity(UpdateSmallWidgetActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun listsOnlySmallWidgets_aTapPutsThePickOnThatWidget() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Registers a SmallWidgetProvider instance with layout widget_home, giving a real id whose
        // views the activity can update.
        val appWidgetId = widgets.createWidget(SmallWidgetProvider::class.java, R.layout.widget_home)
        val activity = start(appWidgetId)
        val small = Catalog.widgets(context).filter { it.preview.sizeWidget == SizeWidget.SMALL }
        val list = activity.binding.recyclerView
        assertEquals(small.size, list.adapter!!.itemCount)
        // Every row must be laid out, since a missing holder fails the !!, and names are compared
        // in order.
        val names = small.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName)!!.text.toString() }
        assertEquals(small.map { it.preview.name }, names)
        saveScreenshot(activity, "UpdateSmallWidgetActivity")

        // Position 1 rather than 0, so the shown name proves the tapped row was applied, not the
        // first by default.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.isFinishing)
        // Reads the widget's current views as the activity last pushed them.
        val shown = widgets.getViewFor(appWidgetId).findViewById<TextView>(R.id.widgetName)!!
        assertEquals(small[1].preview.name, shown.text.toString())
    }

    @Test
    fun homeButton_opensHomeInAClearedTask() {
        // An invalid id is enough, since only the home button is used.
        val activity = start(AppWidgetManager.INVALID_APPWIDGET_ID)
        activity.binding.homeButton.performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        val cleared = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Masking with the pair checks that both flags are set while allowing others alongside.
        assertEquals(cleared, home.flags and cleared)
    }
}
