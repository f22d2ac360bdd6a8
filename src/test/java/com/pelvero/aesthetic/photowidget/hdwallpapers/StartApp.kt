/*
 * Starts one activity after another under Robolectric: first from the launcher intent or the
 * screen property, then each activity the previous one started, ten at most. After each screen it
 * runs the main looper for up to 10 s of looper time, then saves a screenshot. The content server
 * is a child java process whose printed address is written to settings before the first screen.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme.InstallThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * "Start the app" (README): the manifest's MAIN/LAUNCHER activity, as a launcher starts it, then each
 * screen the app itself opens next, until one waits for the user. Each screen is printed and drawn
 * to target/screens/<n>-<Screen>.png. The content server stand-in (stubs/server) runs meanwhile on a
 * free port, and the app's server setting points at it. Run: mvn -B test -Dtest=StartApp
 * Another screen: -Dscreen=<activity class, e.g. .ui.activity.language.LanguageActivity>
 * with -Dextras=KEY=value,KEY2=true (values true/false become booleans, digits ints, the rest strings;
 * THEME, WALLPAPER_DATA and data take the id of a catalogue theme, wallpaper or widget).
 * Not named *Test, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The device's id, which a real device always has (the ads consent reads it)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b0c7d9e1a4b36")
        val server = startContentServer()
        try {
            val screen = System.getProperty("screen")
            var intent: Intent? = if (screen.isNullOrBlank()) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)
            } else {
                // A leading dot is prefixed with the package name, so
                // ".ui.activity.language.LanguageActivity" becomes that class under the app's
                // package.
                Intent().setClassName(context, if (screen.startsWith(".")) context.packageName + screen else screen)
                    .also { putExtras(it, System.getProperty("extras").orEmpty()) }
            }
            // Fails when the manifest has no launcher activity.
            assertNotNull("no screen to start", intent)
            var step = 1
            while (intent != null && step <= 10) {
                // Every intent reaching here has a component; asSubclass throws if the class is
                // not an Activity.
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                println("screen $step: ${cls.simpleName}")
                val activity = Robolectric.buildActivity(cls, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
                intent = waitForNextScreen(activity)
                // Taken after the wait, so the picture shows the screen as it stood when it opened
                // the next one or timed out.
                saveScreenshot(activity, "$step-${cls.simpleName}")
                step++
            }
        } finally {
            // In finally, so a failing screen still stops the server process.
            server.destroy()
        }
    }

    /** Runs the app's main looper (and lets its background work answer) until it opens another screen, for 10 s at most. */
    private fun waitForNextScreen(activity: Activity): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        // 100 rounds of 100 ms make 10 s of looper time; each round also sleeps 10 ms of real
        // time, about 1 s in all, so other threads can post their results.
        repeat(100) {
            looper.idleFor(Duration.ofMillis(100))
            // a system screen (no component, e.g. a permission request) is not one of the app's
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /** Starts stubs/server/ContentServer.java on a free port and points the app's server setting at it. */
    private fun startContentServer(): Process {
        val java = File(System.getProperty("java.home"), "bin/java").path
        // The java launcher runs the single source file directly, and "0" lets the server take a
        // free port; the path is relative to the working directory, the project root under Maven.
        val process = ProcessBuilder(java, "stubs/server/ContentServer.java", "0").redirectErrorStream(true).start()
        // Blocks until the server prints its first line; if the process exits first, readLine
        // gives null and the line is empty.
        val line = process.inputStream.bufferedReader().readLine().orEmpty()
        val url = Regex("http://127\\.0\\.0\\.1:\\d+/").find(line)?.value
        if (url != null) {
            SharedPreference.preferences.edit().putString(InstallThemeActivity.KEY_CONTENT_SERVER_URL, url).apply()
            println("content server: $url")
        } else {
            println("content server did not start: $line")
        }
        return process
    }

    private fun putExtras(intent: Intent, extras: String) {
        val context = RuntimeEnvironment.getApplication()
        // Pairs without "=" are dropped, and limit 2 keeps any later "=" in the value: "A=x=y,B"
        // sets A to "x=y" and nothing for B.
        extras.split(',').filter { '=' in it }.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            when {
                // Catalogue keys are tried first, so "data=7" looks up id "7" rather than making
                // an int; first throws NoSuchElementException for an unknown id.
                key == EXTRA_THEME -> intent.putExtra(key, Catalog.themes(context).first { it.id == value })
                key == "WALLPAPER_DATA" -> intent.putExtra(key, Catalog.wallpapers(context).first { it.id == value })
                key == "data" -> intent.putExtra(key, Catalog.widgets(context).first { it.id == value })
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                // "-3" becomes an int, while "99999999999" is out of Int range, fails toIntOrNull
                // and stays a string.
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
    }
}
