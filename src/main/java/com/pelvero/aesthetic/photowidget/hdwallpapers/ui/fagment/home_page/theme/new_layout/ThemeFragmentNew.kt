/*
 * Shows the catalogue's themes in a grid through CatalogAdapter, with each theme's thumbnail as
 * its picture and its name as its label. A tap opens DetailThemeActivity with the theme under
 * EXTRA_THEME. initView attaches the adapter and fills it at once, and registerEvent sets the
 * pull-to-refresh listener.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.theme.new_layout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.MultiCallback
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.FragmentThemeNewBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.adapter.CatalogAdapter

/** The home screen's theme tab: the catalogue's themes; pulling down reads them again. */
class ThemeFragmentNew : BaseFragment<FragmentThemeNewBinding>() {

    /**
     * Created with the fragment, not the view, so the same adapter and its click handler are
     * attached again when the view is rebuilt.
     */
    private val adapter = CatalogAdapter<Theme>({ it.thumbnail }, { it.name })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeNewBinding =
        FragmentThemeNewBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        adapter.onItemClick = { theme ->
            startActivity(Intent(requireContext(), DetailThemeActivity::class.java).putExtra(EXTRA_THEME, theme))
        }
        binding.rvTheme.adapter = adapter
        reloadThemes()
    }

    override fun registerEvent() {
        binding.swipeRefresh.setOnRefreshListener(MultiCallback(21, this))
    }

    /** Reads the catalogue's themes afresh into the list. */
    fun reloadThemes() {
        // Catalog.themes is called each time, and its result replaces the whole list.
        adapter.setData(Catalog.themes(requireContext()))
    }
}
