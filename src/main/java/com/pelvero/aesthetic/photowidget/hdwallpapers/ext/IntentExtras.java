/*
 * Reads typed Serializable extras from intents and supplies empty resolve flags for package
 * manager queries. Each getter uses the class-checked getSerializableExtra overload (API 33 and
 * up), which returns null when the key is absent or holds a value of another type.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ext;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData;
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperDataFill;
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WidgetDataFill;

import java.io.Serializable;

public final class IntentExtras {

    public static Serializable getWallpaperData(Intent intent) {
        return intent.getSerializableExtra("WALLPAPER_DATA", WallpaperData.class);
    }

    /**
     * Shares the "data" key with getWidgetDataFill, so an intent holding a WidgetDataFill there
     * yields null here, and the reverse.
     */
    public static Serializable getWallpaperDataFill(Intent intent) {
        return intent.getSerializableExtra("data", WallpaperDataFill.class);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }

    public static Serializable getWidgetDataFill(Intent intent) {
        return intent.getSerializableExtra("data", WidgetDataFill.class);
    }
}
