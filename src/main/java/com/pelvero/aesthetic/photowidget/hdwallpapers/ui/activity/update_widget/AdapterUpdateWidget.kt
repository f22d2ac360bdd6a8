/*
 * Shows a list of widget previews, each with its name and a picture read from the app's assets.
 * setData replaces the whole list and redraws it. A tap on a row hands that row's model and bound
 * position to onItemClick. The callback is looked up when the tap happens, so it can be set or
 * changed after the adapter is attached.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseViewHolder
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemUpdateWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.model.WidgetUpdateModel

/** The widgets an update screen offers, each with its picture and name; a tap goes to [onItemClick]. */
class AdapterUpdateWidget : RecyclerView.Adapter<AdapterUpdateWidget.WidgetViewHolder>() {

    var onItemClick: ((WidgetUpdateModel, Int) -> Unit)? = null
    private var widgets: List<WidgetUpdateModel> = emptyList()

    /**
     * The list is kept as given, not copied, so changes to the caller's list show only after
     * another setData.
     */
    fun setData(list: List<WidgetUpdateModel>) {
        widgets = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = widgets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder =
        WidgetViewHolder(ItemUpdateWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind(position, widgets[position])
    }

    inner class WidgetViewHolder(private val binding: ItemUpdateWidgetBinding) :
        BaseViewHolder<WidgetUpdateModel, ItemUpdateWidgetBinding>(binding) {
        override fun bind(position: Int, item: Any?) {
            val widget = item as WidgetUpdateModel
            binding.tvName.text = widget.preview.name
            // The picture is decoded from the asset path again each time a row is bound. An asset
            // that is missing makes open throw, and use closes the stream whether decoding
            // succeeds or fails.
            binding.ivPreview.setImageBitmap(binding.root.context.assets.open(widget.preview.path).use(BitmapFactory::decodeStream))
            // The position is the one this row was bound with, and each rebind replaces the
            // listener.
            binding.root.onSafeClick { onItemClick?.invoke(widget, position) }
        }
    }
}
