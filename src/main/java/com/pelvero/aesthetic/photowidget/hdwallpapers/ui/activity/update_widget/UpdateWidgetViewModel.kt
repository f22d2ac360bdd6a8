/*
 * Builds the update-widget screen's list from the catalogue. loadWidgets keeps only the widgets
 * whose preview has the requested size, turns each into a WidgetUpdateModel of its theme id, id
 * and preview, and publishes the result through widgets.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.model.WidgetUpdateModel
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The list of the update-widget screens: the catalogue's widgets of one size. */
@HiltViewModel
class UpdateWidgetViewModel @Inject constructor() : ViewModel() {

    private val widgetList = MutableLiveData<List<WidgetUpdateModel>>()
    val widgets: LiveData<List<WidgetUpdateModel>> = widgetList

    fun loadWidgets(activity: Activity, size: SizeWidget) {
        // Setting value must happen on the main thread. Each call replaces the list, and a size
        // with no widgets publishes an empty list.
        widgetList.value = Catalog.widgets(activity).filter { it.preview.sizeWidget == size }
            .map { WidgetUpdateModel(it.themeId, it.id, it.preview) }
    }
}
