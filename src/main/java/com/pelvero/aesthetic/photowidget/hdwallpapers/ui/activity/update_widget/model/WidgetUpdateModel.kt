/*
 * Carries one selectable widget: a theme id, a widget data id and its preview.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.model

import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.WidgetPreview

class WidgetUpdateModel(
    val idTheme: String,
    val idWidgetData: String,
    val preview: WidgetPreview
)
