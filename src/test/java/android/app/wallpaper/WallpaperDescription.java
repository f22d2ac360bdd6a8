/* Test-only placeholder for an Android 16 (API 36) class that this project's SDK 35 runtime lacks. */
package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API-36 type in a method signature; on the
 * SDK-35 runtime used here WallpaperManager cannot even load without it (robolectric#11520, where a
 * Gradle build finds it in the compile SDK's android.jar). Nothing uses it.
 */
public final class WallpaperDescription {
    /**
     * The only constructor is private, so no instance can be made; the class only has to exist for
     * the shadow's signatures to resolve.
     */
    private WallpaperDescription() {
    }
}
