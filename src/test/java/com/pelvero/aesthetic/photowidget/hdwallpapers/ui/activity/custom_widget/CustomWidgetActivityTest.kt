/*
 * Drives the custom-widget screen end to end with native graphics. The test saves a 400×300
 * one-colour PNG, taps the pick button and answers the content picker with that file. It then runs
 * the real UCropActivity on the crop request this produces and returns its result. Last, it checks
 * both the file written under filesDir and the preview bitmap for the 16:9 crop.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.saveScreenshot
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomWidgetActivityTest {

    @Test
    fun pickedPicture_comesBackCroppedTo16by9_atTheWidgetsPath() {
        val context = RuntimeEnvironment.getApplication()
        // first throws if the catalog has no BIG widget, and the expected 16:9 crop belongs to
        // this size.
        val widget = Catalog.widgets(context).first { it.preview.sizeWidget == SizeWidget.BIG }
        val intent = Intent(context, CustomWidgetActivity::class.java).putExtra("data", widget)
        val activity = Robolectric.buildActivity(CustomWidgetActivity::class.java, intent).setup().get()
        val photo = File(context.cacheDir, "photo.png")
        val picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0xE9, 0x1E, 0x63)) }
        photo.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        activity.binding.btnPickImage.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The pick result carries a file Uri, and the activity is expected to answer it by
        // starting the cropper, read next as a started-for-result intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        // UCropActivity is set up for real, so its own result code and intent, not hand-made ones,
        // go back to the widget screen.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        shadowOf(activity).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val written = File(activity.filesDir, "2024_themewidget/image_custom_widget/${widget.preview.folderName}/${widget.preview.name}")
        val cropped = written.inputStream().use(BitmapFactory::decodeStream)
        // A 400-wide picture at 16:9 gives 400 × 9 / 16 = 225 rows, so 300 rows cut to 225 proves
        // the aspect.
        assertEquals(400 to 225, cropped.width to cropped.height)
        val shown = (activity.binding.ivWidget.drawable as BitmapDrawable).bitmap
        assertEquals(400 to 225, shown.width to shown.height)
        saveScreenshot(activity, "CustomWidgetActivity-cropped")
    }
}
