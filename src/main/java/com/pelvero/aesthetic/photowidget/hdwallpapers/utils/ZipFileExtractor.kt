/*
 * Extracts a zip file on disk into targetDir, as a Callable. Reads and writes go through buffers
 * whose size comes from StoreFileHelper.getBufferSize(context). Each entry is checked by
 * isInsideDir before writing. A path that escapes the target throws IOException, and a directory
 * that cannot be created throws FileNotFoundException. The archive and output streams are closed
 * by use even when extraction throws.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ZipFileExtractor(
    private val zipFile: File,
    private val context: Context,
    private val targetDir: File,
    private val mode: Int
) : Callable<Unit> {

    override fun call() {
        // Mode 0 and every other value both call extract, so mode does not change the result.
        when (mode) {
            0 -> extract()
            else -> extract()
        }
    }

    private fun extract() {

        ZipInputStream(
            BufferedInputStream(FileInputStream(zipFile), StoreFileHelper.getBufferSize(context))
        ).use { zipInputStream ->
            var zipEntry: ZipEntry?

            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                // ZipInputStream.nextEntry closes the previous entry itself, so no closeEntry call
                // is needed between iterations.
                val fileName = zipEntry?.name

                val outputFile = File(targetDir, fileName)
                if (!isInsideDir(targetDir, outputFile)) {
                    throw IOException("Zip entry is outside of the target directory: $fileName")
                }

                if (zipEntry!!.isDirectory) {
                    // mkdirs returns false when the directory already exists, so the isDirectory
                    // test comes first to keep an existing folder from counting as a failure.
                    if (!outputFile.isDirectory && !outputFile.mkdirs()) {
                        throw FileNotFoundException("Failed to create directory: ${outputFile.absolutePath}")
                    }
                } else {
                    val parentDir = outputFile.parentFile
                    // A null parent is possible only when the output path has no parent, and then
                    // creation is skipped.
                    if (parentDir != null && !parentDir.isDirectory && !parentDir.mkdirs()) {
                        throw FileNotFoundException("Failed to create directory: ${parentDir.absolutePath}")
                    }

                    // copyTo stops at the end of the current entry, not the archive. Closing the
                    // buffered stream first flushes its bytes into the file.
                    FileOutputStream(outputFile).use { outputStream ->
                        BufferedOutputStream(outputStream, StoreFileHelper.getBufferSize(context))
                            .use { bufferedOutputStream ->
                                zipInputStream.copyTo(bufferedOutputStream)
                            }
                    }
                }
            }
        }
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // With base "/sdcard/app", the path "/sdcard/app/img.png" passes, while
        // "/sdcard/apps/img.png" fails the prefix "/sdcard/app/".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath == basePath || filePath.startsWith(prefix)
    }

}
