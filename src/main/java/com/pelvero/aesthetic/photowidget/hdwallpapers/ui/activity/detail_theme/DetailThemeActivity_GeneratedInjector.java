/*
 * Hilt entry point for DetailThemeActivity in the activity component; it declares no methods, so
 * it asks for no bindings.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement names the activity this entry point belongs to, and InstallIn places it in
 * ActivityComponent.
 */
@OriginatingElement(
        topLevelClass = DetailThemeActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface DetailThemeActivity_GeneratedInjector {
}
