/*
 * Renders the decor view into a fresh bitmap and writes it as PNG, returning the absolute file.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import java.io.File

/** Draws the activity's decor view into target/screens/<name>.png (needs @GraphicsMode(NATIVE)). */
fun saveScreenshot(activity: Activity, name: String): File {
    val decor = activity.window.decorView
    // A view not yet laid out has width 0, so the bitmap falls back to 1080x1920.
    val w = if (decor.width > 0) decor.width else 1080
    val h = if (decor.height > 0) decor.height else 1920
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // Magenta shows any area the views leave undrawn.
    bmp.eraseColor(Color.MAGENTA)
    decor.draw(Canvas(bmp))
    val out = File("target/screens/$name.png").absoluteFile
    out.parentFile!!.mkdirs()
    out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screenshot ${w}x$h -> $out")
    return out
}
