package com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel

import java.io.Serializable

/** The wallpapers a preview screen is filled with, and the one it opens on. */
data class WallpaperDataFill(
    val wallpapers: List<WallpaperData>,
    val position: Int,
) : Serializable
