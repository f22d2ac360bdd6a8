package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model

/**
 * A row of the theme's icon list: the theme's icon and the app it will open.
 * [isSelected] is the user's tick; [isChecked] is true when the icon is ticked and has an app, so
 * it will be applied.
 */
data class IconItem(
    val icon: NewIconApp,
    var oldIconApp: OldIconApp? = null,
    /** How the app was given to the icon (R.string.diy_app once the user chose it); empty before. */
    var statePinShortCut: String = "",
    var isSelected: Boolean = false,
    var isChecked: Boolean = false,
)
