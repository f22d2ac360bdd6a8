/*
 * Reads the whole catalogue file from assets on every call and returns one of its three lists;
 * nothing is cached, so each call parses the full file again.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.model

import android.content.Context
import com.google.gson.Gson
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WidgetDataFill

/** The catalogue of themes, wallpapers and widgets the lists show (assets/catalog.json), read afresh on each call. */
object Catalog {

    private class Data(val themes: List<Theme>, val wallpapers: List<WallpaperData>, val widgets: List<WidgetDataFill>)

    fun themes(context: Context): List<Theme> = read(context).themes

    fun wallpapers(context: Context): List<WallpaperData> = read(context).wallpapers

    fun widgets(context: Context): List<WidgetDataFill> = read(context).widgets

    private fun read(context: Context): Data =
        context.assets.open("catalog.json").bufferedReader().use { Gson().fromJson(it, Data::class.java) }
}
