package com.dorvetor.freedownloadvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Not a unit test (surefire's default includes skip it): boots the app under Robolectric from the
 * launcher activity the manifest names, follows the activities each screen starts, prints the
 * screen it lands on and saves a PNG of it to -Dapp.png (default target/screen.png).
 * Run through [RunApp.main]: mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchScreen {
    @Test
    fun launchAndSnapshot() {
        // A fresh install stops on FirstActivity; once the first run has chosen a language the
        // splash goes on to Home, which is saved.
        println("fresh install: landed on ${launch().javaClass.name}")
        app.settings.LanguagePreferences.getInstance().put(false, "KEY_FIRST_LANGUAGE")
        val activity = launch()
        val root = activity.window.decorView
        println("landed on ${activity.javaClass.name}; window ${root.width}x${root.height}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("app.png", "target/screen.png"))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${out.absolutePath} (${out.length()} bytes)")
    }

    /** Starts the launcher and follows the screens it opens (the splash's network probe takes real time). */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var controller: ActivityController<out Activity>? = null
        for (step in 1..5) {
            val name = intent.component!!.className
            val type = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                error("$name is not in the build yet")
            }
            controller = Robolectric.buildActivity(type, intent).setup()
            println("screen $step: $name")
            var next: Intent? = null
            for (wait in 1..40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                next = shadowOf(controller.get()).nextStartedActivity
                if (next != null) break
                Thread.sleep(100)
            }
            intent = next ?: break
        }
        return controller!!.get()
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchScreen::class.java)
        result.failures.forEach { println(it.trace) }
        println("RunApp: ${result.runCount - result.failureCount} passed, ${result.failureCount} failed")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
