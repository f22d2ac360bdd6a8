/*
 * Shows one row per IconItem: the theme icon, the paired app or a choose-app hint, the pin state,
 * and a tick box. The items are the fragment's live state. Ticking changes isSelected and
 * isChecked on the item itself and redraws the row, and the fragment reads these fields back when
 * applying. The app slot reports the row's adapter position at tap time.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseViewHolder
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemIconDetailBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.IconItem

/**
 * The theme's icons, each with the app it will open and a tick. A tap on the app slot calls
 * [onChooseApp] with the row's position; the tick toggles isSelected.
 */
class AdapterIconDetail(private val onChooseApp: (Int) -> Unit) : RecyclerView.Adapter<AdapterIconDetail.IconViewHolder>() {

    /**
     * The fragment can read it, but only setData replaces it.
     */
    var items: List<IconItem> = emptyList()
        private set

    fun setData(list: List<IconItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder =
        IconViewHolder(ItemIconDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    inner class IconViewHolder(private val binding: ItemIconDetailBinding) :
        BaseViewHolder<IconItem, ItemIconDetailBinding>(binding) {

        override fun bind(position: Int, item: Any?) {
            // The cast makes item an IconItem for the rest of bind; any other type throws.
            item as IconItem
            binding.apply {
                imgIcon.setImageBitmap(item.icon.bitmap)
                tvIconName.text = item.icon.iconName
                // With no app yet, a null bitmap clears the app picture and the name falls back to
                // choose_app.
                imgApp.setImageBitmap(item.oldIconApp?.icon)
                tvAppName.text = item.oldIconApp?.name ?: root.context.getString(R.string.choose_app)
                tvState.text = item.statePinShortCut
                tvState.isVisible = item.statePinShortCut.isNotEmpty()
                cbSelect.isChecked = item.isSelected
                // bindingAdapterPosition is read when the tap happens, so the position stays right
                // after rows move. It is NO_POSITION (-1) for a row being removed.
                btnChooseApp.onClick { onChooseApp(bindingAdapterPosition) }
                cbSelect.onClick {
                    item.isSelected = !item.isSelected
                    // isChecked follows the tick only when an app is set. For example, ticking a
                    // row with no app gives isSelected true and isChecked false.
                    item.isChecked = item.isSelected && item.oldIconApp != null
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }
}
