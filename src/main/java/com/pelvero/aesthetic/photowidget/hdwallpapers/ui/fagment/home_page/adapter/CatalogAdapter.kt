/*
 * A generic grid adapter: the caller passes two functions that take an asset path and a name out
 * of an item, so one adapter serves themes, wallpapers and widgets. setData swaps the list and
 * redraws everything. onBindViewHolder decodes the picture from the assets each time a cell is
 * bound and sets a tap that hands the item to onItemClick.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemCatalogBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick

/**
 * A grid of catalogue items (themes, wallpapers or widgets), each its picture and its name.
 * [picture] gives an item's picture (an asset path), [name] its name; a tap goes to [onItemClick].
 */
class CatalogAdapter<T>(
    private val picture: (T) -> String,
    private val name: (T) -> String,
) : RecyclerView.Adapter<CatalogAdapter.ItemViewHolder>() {

    private var items: List<T> = emptyList()

    var onItemClick: ((T) -> Unit)? = null

    fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvName.text = name(item)
        // The asset is opened and decoded on the calling thread at every bind. A path that is not
        // in the assets makes open throw.
        binding.imgThumb.setImageBitmap(
            binding.root.context.assets.open(picture(item)).use { BitmapFactory.decodeStream(it) }
        )
        // The item, not its position, is captured, so the tap reports the object this cell shows.
        binding.root.onSafeClick { onItemClick?.invoke(item) }
    }

    class ItemViewHolder(val binding: ItemCatalogBinding) : RecyclerView.ViewHolder(binding.root)
}
