/*
 * Holds a row by its binding's root; bind gets the item as Any?, so each subclass casts it and
 * handles null.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row held through its view binding; [bind] shows the item at a position. */
abstract class BaseViewHolder<T, VB : ViewBinding>(binding: VB) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(position: Int, item: Any?)
}
