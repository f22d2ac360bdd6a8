package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model

import android.graphics.Bitmap

/** A theme icon read from the installed theme: the picture, its name and its file's name. */
data class NewIconApp(
    val bitmap: Bitmap,
    val iconName: String,
    val fileName: String,
)
