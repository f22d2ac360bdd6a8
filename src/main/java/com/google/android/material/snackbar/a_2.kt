package com.google.android.material.snackbar

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.DialogDismissListener
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success.ApplyIconSuccessActivity

/**
 * Click listener whose work is selected by kind. Kind 1 (the only one built, the "get it" button
 * of the activity's install-success dialog) closes [dialog]: the applied icons stay on screen.
 */
class a_2(
    activity: ApplyIconSuccessActivity,
    kind: Int,
    dialog: AlertDialog,
) : View.OnClickListener by DialogDismissListener(dialog, kind)
