/*
 * Fills a RecyclerView with OldIconApp rows. setData swaps in a whole list, onCreateViewHolder
 * inflates one row per holder, and the holder's bind fills the icon and name and sets the row's
 * click, which calls onItemClick with that row's item and position.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseViewHolder
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemShowAllAppBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.OldIconApp

/** The device's launcher apps, icon and name; a tap calls [onItemClick] with the app and its position. */
class AdapterShowAllApp : RecyclerView.Adapter<AdapterShowAllApp.AppViewHolder>() {

    /**
     * Read when a row is tapped, not when it is bound, so it can be set after the rows are shown;
     * while it is null a tap does nothing.
     */
    var onItemClick: ((OldIconApp, Int) -> Unit)? = null

    private var apps: List<OldIconApp> = emptyList()

    fun setData(list: List<OldIconApp>) {
        apps = list
        // No diff is computed, so every visible row rebinds after each setData.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
        AppViewHolder(ItemShowAllAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(position, apps[position])
    }

    inner class AppViewHolder(private val binding: ItemShowAllAppBinding) :
        BaseViewHolder<OldIconApp, ItemShowAllAppBinding>(binding) {

        override fun bind(position: Int, item: Any?) {
            // Throws ClassCastException for anything but an OldIconApp; onBindViewHolder passes
            // only entries of apps.
            item as OldIconApp
            binding.imgIcon.setImageBitmap(item.icon)
            binding.tvName.text = item.name
            binding.root.onClick { onItemClick?.invoke(item, position) }
        }
    }
}
