package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.wallpaper.new_layout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component. It declares no methods, so nothing is injected into the
 * fragment.
 */
@OriginatingElement(
        topLevelClass = WallpaperNewFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface WallpaperNewFragment_GeneratedInjector {
}
