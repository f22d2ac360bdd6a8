/*
 * onCreateView inflates the sheet and adds one full-width MaterialButton per SizeWidget constant,
 * in declaration order and labelled by ordinal. A tap sets the result on parentFragmentManager,
 * the manager that showed the sheet, so a listener registered there, such as
 * CustomWidgetActivity's, receives it; the tap then dismisses the sheet.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.dialog_choose_size

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.click.ClickActionListener
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.BottomSheetDialogChooseSizeWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget

/**
 * The widget sizes to choose from, one button each. The choice goes back as a fragment result:
 * [REQUEST_KEY] with the [SizeWidget]'s name under [KEY_SIZE].
 */
class BottomSheetDialogChooseSizeWidget : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetDialogChooseSizeWidgetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetDialogChooseSizeWidgetBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener(ClickActionListener(6, this))
        // There must be at least one label per constant, else labels[size.ordinal] throws
        // ArrayIndexOutOfBoundsException; ordinal 2 reads the third label.
        val labels = resources.getStringArray(R.array.widget_sizes)
        SizeWidget.values().forEach { size ->
            val button = MaterialButton(requireContext())
            button.text = labels[size.ordinal]
            button.onSafeClick {
                // The bundle holds the name, not the enum; the receiver rebuilds it with
                // SizeWidget.valueOf.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_SIZE to size.name))
                dismiss()
            }
            binding.layoutSizes.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return binding.root
    }

    companion object {
        /**
         * The receiver must use the same keys; if they differ, the chosen size never arrives.
         */
        const val REQUEST_KEY = "choose_size_widget"
        const val KEY_SIZE = "size"
    }
}
