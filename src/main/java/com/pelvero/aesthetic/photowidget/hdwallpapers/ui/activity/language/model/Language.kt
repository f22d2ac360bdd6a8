/*
 * Holds one language row's code, display name, flag drawable and selection flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.model

data class Language(
  val code: String,
  val country: String,
  val flag: Int,
  var isSelect: Boolean = false
)
