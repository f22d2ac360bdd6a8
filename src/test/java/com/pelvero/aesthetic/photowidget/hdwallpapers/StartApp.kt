package com.pelvero.aesthetic.photowidget.hdwallpapers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * "Start the app" (README): the manifest's MAIN/LAUNCHER activity, as a launcher starts it, then each
 * screen the app itself opens next, until one waits for the user. Each screen is printed and drawn
 * to target/screens/<n>-<Screen>.png. Run: mvn -B test -Dtest=StartApp
 * Another screen: -Dscreen=<activity class, e.g. .ui.activity.language.LanguageActivity>
 * with -Dextras=KEY=value,KEY2=true (values true/false become booleans, digits ints, the rest strings).
 * Not named *Test, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val screen = System.getProperty("screen")
        var intent: Intent? = if (screen.isNullOrBlank()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent().setClassName(context, if (screen.startsWith(".")) context.packageName + screen else screen)
                .also { putExtras(it, System.getProperty("extras").orEmpty()) }
        }
        assertNotNull("no screen to start", intent)
        var step = 1
        while (intent?.component != null && step <= 10) {  // a system screen (no component, e.g. a permission request) ends the walk
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("screen $step: ${cls.simpleName}")
            val activity = Robolectric.buildActivity(cls, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            saveScreenshot(activity, "$step-${cls.simpleName}")
            intent = shadowOf(activity).nextStartedActivity
            step++
        }
    }

    private fun putExtras(intent: Intent, extras: String) {
        extras.split(',').filter { '=' in it }.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            when {
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
    }
}
