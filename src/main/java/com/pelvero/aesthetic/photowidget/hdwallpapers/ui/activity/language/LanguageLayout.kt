package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language

/**
 * Which layout the language screen uses: the single-native layout (true), or the multi-slot layout
 * whose ad slots and Done button follow the remote variant (false, this build).
 */
val isOneNativeLayout = false
