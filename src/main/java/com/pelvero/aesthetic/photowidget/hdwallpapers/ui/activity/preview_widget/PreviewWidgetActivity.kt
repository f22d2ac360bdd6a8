package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityPreviewWidgetBinding

/** Skeleton: the screen's content comes with its job. */
class PreviewWidgetActivity : Hilt_PreviewWidgetActivity<ActivityPreviewWidgetBinding>() {

    override fun inflateBinding(): ActivityPreviewWidgetBinding = ActivityPreviewWidgetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
