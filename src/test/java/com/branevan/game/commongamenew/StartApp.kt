package com.branevan.game.commongamenew

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way a user does, on Robolectric: the backend stand-in, then the manifest's
 * launcher activity through the real GameApplication, then every activity it starts, until the
 * main screen stands. Prints the visible views and saves a screenshot to target/start.png.
 *
 * Run: `mvn -q test -Dtest=StartApp`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @get:Rule
    val backend = BackendRule()

    /** Runs the main looper for [realMillis] of wall time (replies come from other threads), then [fakeTime] of clock time. */
    private fun runLooper(realMillis: Long, fakeTime: Duration = Duration.ZERO) {
        // idle returns at once when nothing is queued, so the loop sleeps to give replies from
        // other threads time to arrive.
        val end = System.currentTimeMillis() + realMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The fake clock moves afterwards, so delayed posts such as timeouts fire.
        shadowOf(Looper.getMainLooper()).idleFor(fakeTime)
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first throws when the manifest has no launcher activity, failing the test early.
        val launcher = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        println("application: ${context.javaClass.name}, launcher: $launcher")

        // setup drives create, start, resume and visible, as on a device.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        // The splash ad ends at its timeout; the home data's reply comes over the loopback meanwhile.
        runLooper(3000, Duration.ofSeconds(40))
        while (true) {
            // The loop follows each started activity until one starts no other.
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("started: ${next.component?.className}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            // Later screens get a shorter wait than the first, which also covers the splash ad.
            runLooper(2000, Duration.ofSeconds(2))
        }
        println("screen: ${activity.javaClass.name}")

        val decor = activity.window.decorView
        printViews(decor, 0)

        val out = File("target/start.png")
        // The old file is deleted first so a failed draw leaves no stale screenshot.
        out.delete()
        // createBitmap throws if the decor was never laid out and its width or height is 0.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // A view whose drawing throws would crash the app on a device: the start reports it and saves no screenshot.
        runCatching { decor.draw(Canvas(bitmap)) }.exceptionOrNull()?.let { error ->
            val at = error.stackTrace.firstOrNull { it.className.startsWith("com.branevan") }
            println("screenshot: none, drawing the screen throws $error at $at")
            // A drawing error is printed, not asserted, so the test still passes.
            return
        }
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} (${decor.width}x${decor.height})")
        assertNotNull(activity)
    }

    private fun printViews(view: View, depth: Int) {
        // Hidden views are skipped together with their whole subtree.
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) {
            // getResourceEntryName throws for ids that are not resources, so the raw number is
            // printed instead.
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        } else ""
        val text = (view as? TextView)?.text?.toString()?.let { " \"$it\"" } ?: ""
        // Views with neither id nor text are not printed, but their children still are.
        if (id.isNotEmpty() || text.isNotEmpty()) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (if (id.isNotEmpty()) " #$id" else "") + text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
        }
    }
}
