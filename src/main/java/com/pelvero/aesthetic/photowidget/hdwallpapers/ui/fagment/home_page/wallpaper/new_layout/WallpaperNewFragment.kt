/*
 * Shows wallpapers in a grid: all of them, or only those of the theme id found in the arguments.
 * initView sets the tap, which opens PreviewWallpaperActivity with the wallpaper under
 * WALLPAPER_DATA, then attaches the adapter and loads the list. Pull-to-refresh loads the list
 * again and stops the spinner at once, because the load has finished before the listener returns.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.wallpaper.new_layout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.FragmentWallpaperNewBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper.PreviewWallpaperActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.adapter.CatalogAdapter

/**
 * The wallpapers of the catalogue, or of one theme when it is given a theme id (the theme-detail
 * screen's tab); a tap opens the wallpaper's preview, pulling down reads the list again.
 */
class WallpaperNewFragment : Hilt_WallpaperNewFragment<FragmentWallpaperNewBinding>() {

    /**
     * Created with the fragment, so it outlives view rebuilds.
     */
    private val adapter = CatalogAdapter<WallpaperData>({ it.image }, { it.name })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperNewBinding =
        FragmentWallpaperNewBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        adapter.onItemClick = { wallpaper ->
            startActivity(Intent(requireContext(), PreviewWallpaperActivity::class.java).putExtra("WALLPAPER_DATA", wallpaper))
        }
        binding.rvWallpaper.adapter = adapter
        reloadWallpapers()
    }

    override fun registerEvent() {
        binding.swipeRefresh.setOnRefreshListener {
            reloadWallpapers()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /** Reads the catalogue's wallpapers (of the theme, if one was given) afresh into the list. */
    fun reloadWallpapers() {
        // A missing key and a null stored by newInstance(null) both read as null, which means no
        // filter.
        val themeId = arguments?.getString(ARG_THEME_ID)
        // For example, themeId "t1" keeps only wallpapers whose themeId is "t1"; with null, every
        // wallpaper stays.
        adapter.setData(Catalog.wallpapers(requireContext()).filter { themeId == null || it.themeId == themeId })
    }

    companion object {
        /**
         * The key that newInstance writes and reloadWallpapers reads.
         */
        private const val ARG_THEME_ID = "THEME_ID"

        /** The list of [themeId]'s wallpapers; with null, of all wallpapers. */
        @JvmStatic
        fun newInstance(themeId: String?): WallpaperNewFragment =
            WallpaperNewFragment().apply { arguments = bundleOf(ARG_THEME_ID to themeId) }
    }
}
