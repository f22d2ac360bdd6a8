/*
 * Gives ViewPager2 the theme screen's pages, taking the count and the theme from the
 * DetailThemeActivity it is built with. createFragment runs for a position only when no saved
 * fragment exists for it, and it reads themeData at that moment.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.wallpaper.new_layout.WallpaperNewFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.widget.new_layout.WidgetNewFragment

/** The theme screen's pages in tabTitles' order: the theme's icons, wallpapers and widgets. */
class ViewPagerFragmentAdapter(private val activity: DetailThemeActivity) : FragmentStateAdapter(activity) {

    /**
     * Every position from 2 on gets a WidgetNewFragment, so tabTitles with three entries gives
     * exactly the three pages.
     */
    override fun getItemCount(): Int = activity.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        val theme = activity.themeData
        return when (position) {
            // Only this page gets the whole theme, in its arguments, which are saved with the
            // fragment; the other two get only theme.id.
            0 -> IconDetailFragment().apply { arguments = bundleOf(EXTRA_THEME to theme) }
            1 -> WallpaperNewFragment.newInstance(theme.id)
            else -> WidgetNewFragment.newInstance(theme.id)
        }
    }
}
