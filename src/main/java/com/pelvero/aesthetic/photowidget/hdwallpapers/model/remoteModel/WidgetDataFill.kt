package com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel

import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.WidgetPreview
import java.io.Serializable

/** A widget of the catalogue: its design, and whether a rewarded ad must unlock it first. */
data class WidgetDataFill(
    val id: String,
    val themeId: String,
    val locked: Boolean,
    val preview: WidgetPreview,
) : Serializable
