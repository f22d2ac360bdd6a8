/*
 * Supplies the ViewPager2 pages of the wallpaper preview. Each page binds one WallpaperData, loads
 * its asset picture through Glide and sends taps to the shared listener. assetUri is the one place
 * that maps a catalogue path to a loadable Uri, and the activity uses it too when it fetches the
 * full-size bitmap.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseViewHolder
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemPreviewWallpaperBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData

/** The pages of the wallpaper preview: one wallpaper each, full screen; a tap on a page goes to [pageClickListener]. */
class PreviewWallpaperAdapter(
    private val wallpapers: List<WallpaperData>,
    private val pageClickListener: View.OnClickListener,
) : RecyclerView.Adapter<PreviewWallpaperAdapter.PageViewHolder>() {

    override fun getItemCount(): Int = wallpapers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(ItemPreviewWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(position, wallpapers[position])
    }

    /**
     * inner so that bind can set the adapter's single pageClickListener on every page.
     */
    inner class PageViewHolder(private val binding: ItemPreviewWallpaperBinding) :
        BaseViewHolder<WallpaperData, ItemPreviewWallpaperBinding>(binding) {
        override fun bind(position: Int, item: Any?) {
            val wallpaper = item as WallpaperData
            binding.imgWallpaper.contentDescription = wallpaper.name
            // into(ImageView) replaces the view's earlier request, so a recycled page never shows
            // a late picture from its previous wallpaper.
            Glide.with(binding.imgWallpaper).load(assetUri(wallpaper.image)).into(binding.imgWallpaper)
            binding.imgWallpaper.setOnClickListener(pageClickListener)
        }
    }

    companion object {
        /** The Uri Glide loads a catalogue picture (an asset path) from. */
        fun assetUri(path: String): String = "file:///android_asset/$path"
    }
}
