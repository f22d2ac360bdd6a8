/*
 * Checks that FileTaskCallable, given a folder path under filesDir and a list of file names,
 * decodes only the named files into NewIconApp items and skips the others in the folder.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.graphics.Bitmap
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.NewIconApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileTaskCallableTest {

    @Test
    fun kind2_loadsOnlyTheNamedIcons() {
        val context = RuntimeEnvironment.getApplication()
        // mkdirs creates the whole nested path.
        val icons = File(context.filesDir, "themes/t/icons").apply { mkdirs() }
        for (name in listOf("a.png", "b.png", "c.png")) File(icons, name).outputStream().use {
            // Real 4x4 PNGs, so decoding succeeds under native graphics.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        @Suppress("UNCHECKED_CAST")
        val loaded = FileTaskCallable(context, "themes/t/icons", arrayOf("a.png", "c.png")).call() as List<NewIconApp>
        // Sorted, so the order in which the callable returns items does not matter.
        assertEquals(listOf("a.png", "c.png"), loaded.map { it.fileName }.sorted())
    }
}
