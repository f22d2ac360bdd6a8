package com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel

import java.io.Serializable

/** A wallpaper of the catalogue. */
data class WallpaperData(
    val id: String,
    val themeId: String,
    val name: String,
    /** The picture, an asset path. */
    val image: String,
) : Serializable
