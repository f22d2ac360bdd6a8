/*
 * Lists the icons that were pinned as shortcuts. setData takes the loader's untyped result, keeps
 * only its NewIconApp items and redraws the whole list, and each row shows one icon's bitmap and
 * name.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseViewHolder
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemShortcutPinedBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.NewIconApp

/** The icons just pinned to the home screen: each one's picture and name. */
class AdapterShortcutPined : RecyclerView.Adapter<AdapterShortcutPined.ShortcutViewHolder>() {

  private var icons: List<NewIconApp> = emptyList()

  /** Shows the icons the loader gave (the list of [NewIconApp] of FileTaskCallable kind 2). */
  fun setData(data: Any?) {
    // Anything that is not a list gives an empty list, and non-NewIconApp elements are dropped, so
    // a result of another type shows no rows instead of failing.
    icons = (data as? List<*>).orEmpty().filterIsInstance<NewIconApp>()
    // The whole list is replaced, so every row is rebound.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = icons.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder =
    ShortcutViewHolder(ItemShortcutPinedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
    holder.bind(position, icons[position])
  }

  class ShortcutViewHolder(private val binding: ItemShortcutPinedBinding) :
    BaseViewHolder<NewIconApp, ItemShortcutPinedBinding>(binding) {
    override fun bind(position: Int, item: Any?) {
      // The cast holds because onBindViewHolder only passes items taken from icons.
      val icon = item as NewIconApp
      binding.imgIcon.setImageBitmap(icon.bitmap)
      binding.tvIconName.text = icon.iconName
    }
  }
}
