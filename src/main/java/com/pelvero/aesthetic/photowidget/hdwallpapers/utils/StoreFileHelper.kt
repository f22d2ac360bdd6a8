/*
 * Decodes in two passes, first the bounds to pick a power-of-two sample size, then the pixels at
 * that size; the buffer size depends only on whether the device is low on RAM.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Reading the files a theme brings: its pictures, and the buffer size for copying them. */
object StoreFileHelper {

    /** What a picture is decoded for; each use has its own largest size. */
    enum class TypeDecode(val maxSize: Int) {
        /** A home-screen icon: about 192 px a side is enough for any launcher. */
        TYPE_DECODE_BITMAP_FOR_ICON(192),
    }

    /**
     * The picture in [file], scaled down by powers of two as far as its longer side stays at least [type]'s
     * size (so under twice that);
     * null when the file is missing or not a picture.
     */
    fun decodeBitmapFile(file: File, type: TypeDecode): Bitmap? {
        if (!file.isFile) return null
        // Read through our own stream: decodeFile closes its stream in a way the JVM host (Robolectric) refuses.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are filled.
        file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        // A file that is not a picture leaves these at -1, giving null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        // For 1000x800 and 192: 1000/2 is 500 and 1000/4 is 250, both at least 192, but 1000/8 is
        // 125, so sampleSize is 4 and the result is about 250x200. A longer side under 384 keeps
        // 1, and nothing is scaled up.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= type.maxSize) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** The buffer for copying downloads and archives: smaller on a low-memory device. */
    fun getBufferSize(context: Context): Int {
        // A missing ActivityManager counts as not low on RAM, giving 64 KiB.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return if (activityManager?.isLowRamDevice == true) 8 * 1024 else 64 * 1024
    }
}
