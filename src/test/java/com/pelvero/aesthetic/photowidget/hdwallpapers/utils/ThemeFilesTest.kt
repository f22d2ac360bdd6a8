/*
 * Serves a 404 twice from a local MockWebServer to check both modes of FileDownloadTask. It also
 * writes a zip whose only entry starts with "../" to check that ZipFileExtractor throws an
 * IOException and writes nothing outside its target. All files live under the application's
 * filesDir and cacheDir.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The error paths of bringing a theme's files: a missing download and an entry that leaves the theme's folder. */
@RunWith(RobolectricTestRunner::class)
class ThemeFilesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadOf404_mode0Throws_mode1ReturnsNull() {
        val server = MockWebServer()
        // One queued response per call below.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(404)) }
        server.start()
        try {
            val url = server.url("/themes/none.zip").toString()
            // Mode 0 throws, with a message naming the URL.
            val error = assertThrows(Exception::class.java) { FileDownloadTask(url, context, "none.zip", Ref.IntRef(), {}, 0).call() }
            assertEquals("Failed to download file: $url", error.message)
            // Mode 1 returns null for the same failure.
            assertNull(FileDownloadTask(url, context, "none.zip", Ref.IntRef(), {}, 1).call())
            // No partial file is left under filesDir.
            assertFalse(File(context.filesDir, "none.zip").exists())
        } finally {
            // Shut down in finally, so the server stops even when an assertion fails.
            server.shutdown()
        }
    }

    @Test
    fun zipFileExtractor_refusesAnEntryOutsideTheTarget() {
        val zip = File(context.cacheDir, "evil.zip")
        // One entry of a single byte, whose path climbs one level out.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("../x")); it.write(1) }
        val target = File(context.filesDir, "themes/evil")
        assertThrows(IOException::class.java) { ZipFileExtractor(zip, context, target, 0).call() }
        // "../x" resolves into the target's parent folder, so its absence there shows nothing was
        // written.
        assertFalse(File(target.parentFile, "x").exists())
    }
}
