/*
 * Shows a fixed tutorial layout in a bottom sheet; onCreateView only inflates it, with
 * attachToRoot false because the fragment system attaches the returned view itself.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

/** How to make a widget of one's own photo. */
class BottomDialogTutorialCustom : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_dialog_tutorial_custom, container, false)
}
