package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityPreviewWallpaperBinding

/** Skeleton: the screen's content comes with its job. */
class PreviewWallpaperActivity : Hilt_PreviewWallpaperActivity<ActivityPreviewWallpaperBinding>() {

    override fun inflateBinding(): ActivityPreviewWallpaperBinding = ActivityPreviewWallpaperBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
