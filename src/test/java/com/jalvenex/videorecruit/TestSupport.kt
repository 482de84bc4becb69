package com.jalvenex.videorecruit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvenex.stubs.BackendStandIn
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** What the tests and the start share: the backend's stand-in, waiting on the app, and the screen. */
object TestSupport {

    /** Starts a fresh backend stand-in on a free port and points the app's regional hosts at it. */
    fun startBackend(): BackendStandIn = BackendStandIn().start(0).also {
        System.setProperty(BackendStandIn.PROPERTY, it.baseUrl())
    }

    /** Runs the main looper, letting background work (network, Room) finish, until [done] holds. */
    fun waitUntil(timeoutMillis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun visibleTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Prints the activity and its visible texts, and saves the screen as target/screen.png. */
    fun show(activity: Activity) {
        println("Showing: ${activity.javaClass.simpleName}")
        visibleTexts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
