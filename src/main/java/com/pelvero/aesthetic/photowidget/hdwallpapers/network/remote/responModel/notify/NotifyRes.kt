package com.pelvero.aesthetic.photowidget.hdwallpapers.network.remote.responModel.notify

/** The reminder notification's words (assets/notify_content.json). */
data class NotifyRes(
    val title: String,
    val message: String,
)
