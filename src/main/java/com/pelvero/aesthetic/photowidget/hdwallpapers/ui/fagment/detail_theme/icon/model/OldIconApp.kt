package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model

import android.graphics.Bitmap

/** An installed app a theme icon can stand for: its label, package and own icon. */
data class OldIconApp(
    val name: String,
    val packageName: String,
    val icon: Bitmap?,
    val position: Int = -1,
)
