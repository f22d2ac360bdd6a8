/*
 * Does one of two file jobs on whatever thread runs it. Kind 2 scans a directory under the app's
 * files dir and decodes each png or jpg whose name is in a given list into a NewIconApp, through
 * StoreFileHelper.decodeBitmapFile. Any other kind writes a bitmap as a JPEG into the public
 * Pictures folder and returns its Uri. The constructors only fill first, second and third, and
 * call() casts them back according to kind.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.FileProvider

import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.NewIconApp

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.Callable

/** Callable whose work is selected by [kind]; the other fields carry that work's inputs. */
class FileTaskCallable : Callable<Any?> {

    /**
     * first holds the Context; second holds the directory name for kind 2 or the file name prefix
     * otherwise; third holds the name array for kind 2 or the bitmap otherwise.
     */
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val second: Any?

    @JvmField val kind: Int

    /**
     * Builds kind 2, which lists icons in a directory under filesDir.
     */
    constructor(
        context: Context?,
        directoryName: String?,
        fileNames: Array<String>?,
    ) {
        this.kind = 2
        this.first = context
        this.second = directoryName
        this.third = fileNames
    }

    /**
     * The kind chooses the branch in call(). The fields must hold the types that branch casts to,
     * or call() throws ClassCastException.
     */
    constructor(
        first: Any?,
        third: Any?,
        second: Any?,
        kind: Int,
    ) {
        // The parameters come as first, third, second, so passing (context, names, directory, 2)
        // matches the three-argument kind 2 constructor's (context, directory, names).
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Kind 3 reaches the else branch of call(), which saves the bitmap.
     */
    constructor(
        fileName: String?,
        context: Context?,
        bitmap: Bitmap?,
    ) {
        this.kind = 3
        this.second = fileName
        this.first = context
        this.third = bitmap
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        // Only 2 has a branch of its own: 3 and every other value, including values passed to the
        // four-argument constructor, save the bitmap.
        return when (kind) {
            2 -> {
                // Loads the png/jpg icons of the given directory whose names are listed in fileNames.
                val context = first as Context
                val directoryName = second as String
                val icons = ArrayList<NewIconApp>()
                // The name is resolved under the app's private files dir, so "icons" reads
                // filesDir/icons; a missing directory gives an empty list.
                val directory = File(context.filesDir, directoryName)
                // An existing plain file also passes this check, but listFiles() returns null for
                // it, so the list stays empty.
                if (directory.exists() || directory.isDirectory) {
                    // listFiles() guarantees no order, so the icons come in the file system's
                    // order, not in the order of fileNames.
                    val files = directory.listFiles()
                    if (files != null) {
                        for (file in files) {
                            if (file.isFile) {
                                // The test ignores case, so "Star.PNG" passes, while a ".jpeg"
                                // file is skipped.
                                if (file.extension.equals("png", ignoreCase = true)
                                    || file.extension.equals("jpg", ignoreCase = true)
                                ) {
                                    // With a null name list, no file is loaded.
                                    val fileNames = third as Array<String>?
                                    if (fileNames != null) {
                                        // A failure on one file is logged, and the loop goes on
                                        // with the next file.
                                        try {
                                            // Names match with their extension, so fileNames must
                                            // hold "star.png", not "star"; a name listed twice
                                            // still loads once, since each file is visited once.
                                            if (fileNames.contains(file.name)) {
                                                val iconName = file.nameWithoutExtension
                                                val bitmap = StoreFileHelper.decodeBitmapFile(
                                                    file,
                                                    StoreFileHelper.TypeDecode.TYPE_DECODE_BITMAP_FOR_ICON,
                                                )
                                                // Files that fail to decode are skipped.
                                                if (bitmap != null) {
                                                    // For "star.png" the icon gets the name "star" and
                                                    // keeps "star.png" as its file name.
                                                    icons.add(NewIconApp(bitmap, iconName, file.name))
                                                }
                                            }
                                        } catch (e: Exception) {
                                            Log.e("readAllPngIconInDirectory", "readAllPngIconInDirectory: ")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is never null; it is empty when the directory is missing, cannot be
                // listed or holds no listed pictures.
                icons
            }
            else -> {
                // Saves the bitmap as a JPEG in the public Pictures folder and returns its Uri.
                val fileName = second as String
                // These casts target non-null types, so a null file name, context or bitmap throws
                // here before anything is written.
                val context = first as Context
                val bitmap = third as Bitmap
                // The millisecond suffix keeps repeated saves apart, so "icon" at 1234567 ms gives
                // "icon1234567.jpg".
                val displayName = fileName + System.currentTimeMillis() + ".jpg"
                var stream: OutputStream? = null
                val uri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 (Q) the picture goes through MediaStore, which needs no
                    // storage permission for the app's own new entries.
                    val contentResolver: ContentResolver? = context.contentResolver
                    if (contentResolver == null) {
                        // Without a resolver nothing is written and null is returned.
                        uri = null
                    } else {
                        val values = ContentValues()
                        // These keys are the values of MediaStore.MediaColumns DISPLAY_NAME,
                        // MIME_TYPE and RELATIVE_PATH; the relative path puts the file at the top
                        // of Pictures.
                        values.put("_display_name", displayName)
                        values.put("mime_type", "image/jpeg")
                        values.put("relative_path", Environment.DIRECTORY_PICTURES)
                        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        // If the insert gives no Uri, no stream is opened and null is returned.
                        stream = if (uri != null) contentResolver.openOutputStream(uri) else null
                    }
                } else {
                    // Before Android 10 the file is written straight into the public Pictures
                    // folder, which needs storage write permission and an existing folder, or
                    // FileOutputStream throws FileNotFoundException out of call().
                    val picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val file = File(picturesDirectory, displayName)
                    // The authority string must match a FileProvider declared for this app, or
                    // getUriForFile throws IllegalArgumentException.
                    uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file)
                    stream = FileOutputStream(file)
                }
                // use closes the stream even if compress throws. Quality 100 is the highest JPEG
                // quality.
                stream?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.close()
                }
                // Null only from Android 10 on, when there is no resolver or the insert gives no
                // Uri; before that it is always a FileProvider content Uri.
                uri
            }
        }
    }
}
