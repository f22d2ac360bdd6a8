package com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel

import java.io.Serializable

/** A theme of the catalogue: its icons, wallpapers and widgets come in one zip from the content server. */
data class Theme(
    val id: String,
    val name: String,
    /** The theme's picture, an asset path. */
    val thumbnail: String,
    /** The zip's path on the content server. */
    val zipPath: String,
) : Serializable {
    /** Where the installed theme's files are, under filesDir. */
    val directoryInternal: String
        get() = "themes/$id"
}
