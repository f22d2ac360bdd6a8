package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap

import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeAnimateWhiteStripListener

/** The purchase screen's strip loops the same way as the home screen's premium button. */
typealias IAPAnimateWhiteStripListener = HomeAnimateWhiteStripListener
