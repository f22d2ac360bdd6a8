/*
 * Shows widget previews in a grid: all of them, or those of the theme id given through
 * newInstance. Each cell's picture is the preview's asset path and its label is the preview's
 * name. initView sets the tap, which opens PreviewWidgetActivity with the widget under "data",
 * then attaches the adapter and loads the list at once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.widget.new_layout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.MultiCallback
import androidx.core.os.bundleOf
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.FragmentWidgetNewBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WidgetDataFill
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.PreviewWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.adapter.CatalogAdapter

/**
 * The widgets of the catalogue, or of one theme when it is given a theme id (the theme-detail
 * screen's tab); a tap opens the widget's preview, pulling down reads the list again.
 */
class WidgetNewFragment : BaseFragment<FragmentWidgetNewBinding>() {

    /**
     * Created once per fragment, so it outlives view rebuilds and keeps the click handler set in
     * initView.
     */
    private val adapter = CatalogAdapter<WidgetDataFill>({ it.preview.path }, { it.preview.name })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWidgetNewBinding =
        FragmentWidgetNewBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        adapter.onItemClick = { widget ->
            startActivity(Intent(requireContext(), PreviewWidgetActivity::class.java).putExtra("data", widget))
        }
        binding.rvWidget.adapter = adapter
        reloadWidgets()
    }

    override fun registerEvent() {
        binding.swipeRefresh.setOnRefreshListener(MultiCallback(22, this))
    }

    /** Reads the catalogue's widgets (of the theme, if one was given) afresh into the list. */
    fun reloadWidgets() {
        // A missing argument and a stored null both mean no theme filter.
        val themeId = arguments?.getString(ARG_THEME_ID)
        // For example, themeId "t2" keeps only the widgets of theme "t2". The result replaces the
        // whole list.
        adapter.setData(Catalog.widgets(requireContext()).filter { themeId == null || it.themeId == themeId })
    }

    companion object {
        /**
         * Written by newInstance and read by reloadWidgets.
         */
        private const val ARG_THEME_ID = "THEME_ID"

        /** The list of [themeId]'s widgets; with null, of all widgets. */
        @JvmStatic
        fun newInstance(themeId: String?): WidgetNewFragment =
            WidgetNewFragment().apply { arguments = bundleOf(ARG_THEME_ID to themeId) }
    }
}
