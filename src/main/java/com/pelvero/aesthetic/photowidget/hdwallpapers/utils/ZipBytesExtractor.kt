/*
 * Unpacks a zip archive held in memory into a destination directory, as an RxJava Action. Each
 * entry name is resolved against the destination and checked by isInsideDir before anything is
 * written. Directory entries become directories, and file entries are streamed out after their
 * parent folders exist. An entry that resolves outside the destination throws IOException, and
 * entries written before it stay on disk.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import io.reactivex.functions.Action
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

class ZipBytesExtractor(private val data: ByteArray, private val destination: File) : Action {

    override fun run() {
        val zipInputStream = ZipInputStream(ByteArrayInputStream(data))
        while (true) {
            val zipEntry = zipInputStream.nextEntry
            if (zipEntry == null)
                break

            val fileName = zipEntry.name
            val destinationFile = File(destination, fileName)
            // Entry names such as "../x" resolve outside the destination, so the check runs before
            // any directory or file is created.
            if (!isInsideDir(destination, destinationFile)) {
                throw IOException("Zip entry is outside of the target directory: $fileName")
            }

            if (zipEntry.isDirectory) {
                // Create directory if it doesn't exist
                destinationFile.mkdirs()
            } else {
                // Create parent directories if they don't exist
                val parentDir = destinationFile.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs()
                }

                // Extract file
                val buffer = ByteArray(1024)
                // Each read returns at most the 1024-byte buffer, and it reports the end once the
                // current entry's data is used up.
                var len: Int
                FileOutputStream(destinationFile).use { fileOutputStream ->
                    while (zipInputStream.read(buffer).also { len = it } > 0) {
                        fileOutputStream.write(buffer, 0, len)
                    }
                }
            }

            // This moves the stream past any unread bytes so that nextEntry starts at the
            // following entry.
            zipInputStream.closeEntry()
        }
        zipInputStream.close()
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        // Canonical paths resolve "..", ".", and symbolic links, so the comparison uses the real
        // locations.
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator stops "/data/out2/a" from matching base "/data/out".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath == basePath || filePath.startsWith(prefix)
    }
}
