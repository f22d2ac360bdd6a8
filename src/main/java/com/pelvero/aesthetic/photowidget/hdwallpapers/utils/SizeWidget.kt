/*
 * Names the widget sizes only; no dimension is stored with them.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

/** The home-screen widget sizes; BIG is the wide (16:9) one. */
enum class SizeWidget {
    SMALL, MEDIUM, LARGE, BIG
}
