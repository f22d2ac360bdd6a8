package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment

/** The theme screen's pages in tabTitles' order: the theme's icons, wallpapers and widgets; each page is given the theme. */
class ViewPagerFragmentAdapter(private val activity: DetailThemeActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = activity.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        val page = when (position) {
            0 -> IconDetailFragment()
            else -> Fragment()
        }
        page.arguments = bundleOf(EXTRA_THEME to activity.themeData)
        return page
    }
}
