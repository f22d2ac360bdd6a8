/*
 * initView reads the starting WidgetPreview from the Intent, draws its asset picture and size
 * label, and listens for the size sheet's result, which replaces widgetPreview with a copy at the
 * chosen size. registerEvent wires back, the size sheet, the image picker and help; the picked
 * image's Uri goes to MultiCallback, and a finished crop comes back through onActivityResult,
 * which changes only the shown bitmap. widgetPreview is the state showSize reads, so every change
 * to it is followed by showSize.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import app.callbacks.MultiCallback
import app.click.ClickActionListener
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityCustomWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.IntentExtras
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WidgetDataFill
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.dialog_choose_size.BottomSheetDialogChooseSizeWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.WidgetPreview
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import com.yalantis.ucrop.UCrop

/**
 * Makes a widget of the user's own photo. The widget given in the Intent extra "data" (a
 * [WidgetDataFill]) is the design to start from; its size can be changed, and a picked photo is
 * cropped to the widget's shape (uCrop) into the app's files and shown as the widget's picture.
 */
class CustomWidgetActivity : Hilt_CustomWidgetActivity<ActivityCustomWidgetBinding>() {

    /**
     * Null when the Intent gives no WidgetDataFill; then no picture is drawn, the size label is
     * empty, and a chosen size is dropped because copy is only called on a non-null preview.
     */
    var widgetPreview: WidgetPreview? = null

    /** The folder (under filesDir) of the picked picture, and the picture's path; set when one is picked. */
    var imageFolder = ""
    var imagePath = ""

    @Suppress("UNCHECKED_CAST")
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent(), MultiCallback(17, this) as ActivityResultCallback<Uri?>)

    override fun inflateBinding(): ActivityCustomWidgetBinding = ActivityCustomWidgetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        widgetPreview = (IntentExtras.getWidgetDataFill(intent) as WidgetDataFill?)?.preview
        widgetPreview?.let { preview -> binding.ivWidget.setImageBitmap(assets.open(preview.path).use { BitmapFactory.decodeStream(it) }) }
        showSize()
        // Tied to this activity's lifecycle, so a result set while it is stopped waits until it
        // starts; the !! and valueOf throw unless KEY_SIZE holds a SizeWidget constant's name,
        // which the sheet always sends.
        supportFragmentManager.setFragmentResultListener(BottomSheetDialogChooseSizeWidget.REQUEST_KEY, this) { _, result ->
            widgetPreview = widgetPreview?.copy(sizeWidget = SizeWidget.valueOf(result.getString(BottomSheetDialogChooseSizeWidget.KEY_SIZE)!!))
            showSize()
        }
    }

    override fun registerEvent() {
        binding.btnBack.onSafeClick { finish() }
        binding.btnChooseSize.onSafeClick {
            val chooseSize = BottomSheetDialogChooseSizeWidget()
            chooseSize.show(supportFragmentManager, chooseSize.tag)
        }
        binding.btnPickImage.onSafeClick { pickImage.launch("image/*") }
        binding.btnHelp.setOnClickListener(ClickActionListener(5, this))
    }

    /** The crop's answer: the cropped picture becomes the widget's. */
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes can reach this override, a cancelled crop returns RESULT_CANCELED,
        // and getOutput needs the Intent; imagePath and imageFolder are left unchanged here.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val output = UCrop.getOutput(data) ?: return
            binding.ivWidget.setImageBitmap(contentResolver.openInputStream(output)?.use { BitmapFactory.decodeStream(it) })
        }
    }

    private fun showSize() {
        // Labels are taken by ordinal, so R.array.widget_sizes must list one label per SizeWidget
        // in declaration order, e.g. ordinal 1 reads the second label; with no preview the text is
        // set to null.
        binding.tvSize.text = widgetPreview?.let { getString(R.string.txt_size, resources.getStringArray(R.array.widget_sizes)[it.sizeWidget.ordinal]) }
    }
}
