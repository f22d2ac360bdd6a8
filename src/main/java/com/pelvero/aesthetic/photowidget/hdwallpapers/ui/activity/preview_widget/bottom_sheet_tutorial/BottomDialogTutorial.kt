/*
 * Bottom sheet with the manual steps; its only control is the close button, handled by
 * ClickActionListener with this fragment.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.bottom_sheet_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickActionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.BottomDialogTutorialBinding

/** How to put a widget on the home screen by hand, from the launcher's widget list. */
class BottomDialogTutorial : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so only code that runs after it may touch the binding.
     */
    private lateinit var binding: BottomDialogTutorialBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomDialogTutorialBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener(ClickActionListener(0, this))
        return binding.root
    }
}
