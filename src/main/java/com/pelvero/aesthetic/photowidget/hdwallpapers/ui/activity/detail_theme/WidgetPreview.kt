package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme

import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import java.io.Serializable

/** A widget's design: what it shows and at which size. */
data class WidgetPreview(
    val name: String,
    val authorName: String,
    /** The widget's picture, an asset path. */
    val path: String,
    /** The folder (under the custom-widget pictures) a picture picked for it goes in. */
    val folderName: String,
    val sizeWidget: SizeWidget,
) : Serializable
