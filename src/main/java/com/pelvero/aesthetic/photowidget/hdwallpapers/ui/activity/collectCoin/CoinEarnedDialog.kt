/*
 * Creates an AlertDialog around the inflated coin layout but does not show it; a caller shows it
 * through alertDialog.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.collectCoin

import android.content.Context
import android.view.LayoutInflater
import app.click.ClickActionListener
import androidx.appcompat.app.AlertDialog
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.DialogCoinEarnedBinding

/** Tells the user they earned coins; its close button dismisses [alertDialog] (ClickActionListener 4). */
class CoinEarnedDialog(context: Context) {

    private val binding = DialogCoinEarnedBinding.inflate(LayoutInflater.from(context))

    /**
     * Properties initialise in declaration order, so binding.root already exists when it is set as
     * the dialog's view.
     */
    val alertDialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()

    init {
        binding.btnClose.setOnClickListener(ClickActionListener(4, this))
    }
}
