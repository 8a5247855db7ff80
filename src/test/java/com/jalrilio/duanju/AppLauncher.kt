/*
 * Starts the app as the launcher does, under Robolectric with native graphics. It runs DevServer
 * on a free port, puts its URL in the "duanju.server" property and builds the manifest's launch
 * activity through setup. It then idles the main looper until the user info and ad config are
 * stored or 10 seconds pass, and for 3 more seconds after that. Finally it prints the loaded state
 * and the view tree and writes a PNG of the window. No assertion is made, so a timeout only leaves
 * less loaded.
 */
package com.jalrilio.duanju

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.jalrilio.duanju.other.MineSpUtils
import devserver.DevServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, as Android does it: the Application, then the manifest's
 * launcher activity, loading from the server stand-in on a free port. Prints the view tree and
 * writes target/screenshots/<Activity>.png.
 * Run: mvn -q test -Dtest=AppLauncher -Dtest.redirect=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val server = DevServer.start(0, File("stubs/devserver/data"))
        // Set before the launch activity is built, so its start requests use this server's URL.
        System.setProperty("duanju.server", server.url())
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
        // the start's init and ad config requests answer from the server stand-in
        val end = System.currentTimeMillis() + 10_000
        // Stops when both values are stored or the deadline passes; the sleep gives answers
        // arriving on other threads time to land before the next idle.
        while ((MineSpUtils.getUserInfo() == null || MineSpUtils.getAdConfig() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // then the theater page's channels, modules and recommend feed
        val feedEnd = System.currentTimeMillis() + 3_000
        // A fixed wait with no end condition, for the page's later requests.
        while (System.currentTimeMillis() < feedEnd) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        println("loaded from ${server.url()}: user ${MineSpUtils.getUserInfo()?.nickname}, ad config ${MineSpUtils.getAdConfig() != null}")
        shadowOf(Looper.getMainLooper()).idle()
        printTree(activity.window.decorView, "")
        screenshot(activity)
        server.stop()
    }

    private fun printTree(view: View, indent: String) {
        // getResourceEntryName throws for an id with no resource entry; runCatching turns that
        // into null and the id is left out of the line.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""} ${view.width}x${view.height}" +
            if (view.visibility != View.VISIBLE) " (hidden)" else "")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        // A decor view that was never laid out has zero size, which createBitmap rejects, so each
        // side is at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
