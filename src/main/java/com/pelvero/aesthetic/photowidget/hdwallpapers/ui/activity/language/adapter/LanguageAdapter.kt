/*
 * Shows a selectable list of languages in a RecyclerView and tracks which one is chosen. Selection
 * lives on each Language's isSelect flag: binding a flagged row records it in selectedLanguage and
 * styles it active, while other rows are styled inactive. A row click clears the first flagged
 * language, flags the clicked one, refreshes both rows and then calls selectionCallback.
 * setLanguageList must supply the list before any rows appear.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseViewHolder
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemChooseLanguageBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.dpToPx
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.model.Language

class LanguageAdapter(
  val context: Context,
  val selectionCallback: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var languages: MutableList<Language> = mutableListOf()
  /**
   * Until a flagged row is bound, this holds a default entry with an empty code, and it changes
   * only when bindLanguage meets a selected item.
   */
  var selectedLanguage = Language("", context.getString(R.string.default_language), R.drawable.ic_flag_en)

  init {
    Language("", context.getString(R.string.default_language), R.drawable.ic_flag_en)
  }

  override fun getItemCount(): Int {
    return languages.size
  }

  /**
   * The cast holds because onCreateViewHolder only creates LanguageViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as LanguageViewHolder).bindLanguage(languages[position], position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemChooseLanguageBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return LanguageViewHolder(binding)
  }

  /**
   * The list is kept by reference, so clicks change isSelect on the caller's own Language objects.
   */
  fun setLanguageList(list: MutableList<Language>) {
    languages = list
    notifyDataSetChanged()
  }

  /**
   * An empty list gives a fresh default entry; otherwise selectedLanguage may still be the initial
   * default if no flagged row has been bound yet.
   */
  fun getCurrentLanguage(): Language {
    return if (languages.isNotEmpty()) {
      selectedLanguage
    } else {
      Language("", context.getString(R.string.default_language), R.drawable.ic_flag_en)
    }
  }

  inner class LanguageViewHolder(private val binding: ItemChooseLanguageBinding):
    BaseViewHolder<Language, ItemChooseLanguageBinding>(binding) {
    override fun bind(position: Int, item: Any?) {
      // An item that is not a Language throws ClassCastException here.
      bindLanguage(item as Language, position)
    }
    fun bindLanguage(item: Language, position: Int) {
      binding.apply {
        tvCountryName.text = item.country
        imgFlag.visibility = View.VISIBLE
        imgFlag.setImageResource(item.flag)
        if (item.isSelect) {
          selectedLanguage = item
          llItemChangeLanguage.strokeWidth = 2.dpToPx()
          llItemChangeLanguage.setCardBackgroundColor(ColorStateList.valueOf(rbSelect.context.getColor(R.color.bg_item_lang_active)))
          rbSelect.buttonTintList = ColorStateList.valueOf(rbSelect.context.getColor(R.color.button_active_select_lang))
          rbSelect.isEnabled = true
          rbSelect.isChecked = true
        } else {
          llItemChangeLanguage.strokeWidth = 0.dpToPx()
          llItemChangeLanguage.setCardBackgroundColor(ColorStateList.valueOf(rbSelect.context.getColor(R.color.bg_item_no_active)))
          rbSelect.buttonTintList = ColorStateList.valueOf(rbSelect.context.getColor(R.color.color_button_disable))
          rbSelect.isEnabled = true
          rbSelect.isChecked = false
        }
        // These lines decide the final state whichever branch ran, so only the selected row's
        // button ends up enabled and checked.
        rbSelect.isEnabled = item.isSelect
        rbSelect.isChecked = item.isSelect
        llItemChangeLanguage.onClick {
          // Clear the first selected language and remember its position
          var index = 0
          // Example: with [A, B*, C] and a click on C at position 2, the loop clears B and stops
          // with index 1, then rows 1 and 2 are refreshed.
          for (language in languages) {
            if (language.isSelect) {
              language.isSelect = false
              break
            }
            index++
          }
          item.isSelect = true
          notifyItemChanged(index)
          notifyItemChanged(position)
          // The callback runs once both refreshes are queued, so selectedLanguage may not yet
          // reflect the new row.
          selectionCallback()
        }
      }
    }
  }

}
