/*
 * Follows one locked small widget from the catalog through the preview screen. The unlock button
 * earns a reward, which is stored under the widget's id and swaps the unlock button for the add
 * button. Add then pins the widget through the provider for its size. Customize hands the same
 * widget on to CustomWidgetActivity. A screenshot of the locked state is saved with
 * saveScreenshot.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.view.isVisible
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.CustomWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.saveScreenshot
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.SmallWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PreviewWidgetActivityTest {

    @Test
    fun rewardEarned_unlocksTheWidget_thenPinsItWithItsSizesProvider() {
        val context = RuntimeEnvironment.getApplication()
        // first throws if the catalog holds no locked small widget, so the test depends on at
        // least one existing.
        val widget = Catalog.widgets(context).first { it.locked && it.preview.sizeWidget == SizeWidget.SMALL }
        val intent = Intent(context, PreviewWidgetActivity::class.java).putExtra("data", widget)
        val activity = Robolectric.buildActivity(PreviewWidgetActivity::class.java, intent).setup().get()
        // Idling lets the screen bind its locked state before the button checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.btnUnlock.isVisible)
        assertFalse(activity.binding.btnAddWidget.isVisible)
        saveScreenshot(activity, "PreviewWidgetActivity-locked")

        activity.binding.btnUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper is idled, the reward has been earned and rewardState holds true.
        assertEquals(true, activity.rewardState.value)
        // The key includes the widget id, so unlocking one widget leaves the others locked.
        assertTrue(SharedPreference.preferences.getBoolean("KEY_WIDGET_UNLOCKED_${widget.id}", false))
        assertFalse(activity.binding.btnUnlock.isVisible)
        assertTrue(activity.binding.btnAddWidget.isVisible)

        val launcher = AppWidgetManager.getInstance(activity)
        // The shadow launcher refuses pin requests unless support is switched on.
        shadowOf(launcher).setRequestPinAppWidgetSupported(true)
        activity.binding.btnAddWidget.performClick()
        // Querying ids for SmallWidgetProvider and finding exactly one shows the small size was
        // pinned through that provider.
        val pinned = launcher.getAppWidgetIds(ComponentName(activity, SmallWidgetProvider::class.java))
        assertEquals(1, pinned.size)

        // Unlocked, the widget can also be made with the user's own photo
        activity.binding.btnCustomize.performClick()
        val customize = shadowOf(activity).nextStartedActivity
        assertEquals(CustomWidgetActivity::class.java.name, customize.component!!.className)
        // The widget travels as a serializable extra under "data" and arrives equal to the one
        // shown.
        assertEquals(widget, customize.getSerializableExtra("data"))
    }
}
