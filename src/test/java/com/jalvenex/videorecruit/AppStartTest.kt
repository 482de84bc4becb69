/*
 * Runs the app's launch under Robolectric. The test builds the splash activity and advances the
 * paused main looper's clock three seconds so that the splash's delayed start fires. It then
 * builds the activity that was started from the captured intent and checks the login screen's
 * intro fragment and text.
 */
package com.jalvenex.videorecruit

import android.os.Looper
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.TestSupport.show
import com.jalvenex.videorecruit.TestSupport.visibleTexts
import com.jalvenex.videorecruit.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start: the launcher activity, 3 s of splash, then the screen it opens. Also the README's
 * start command: it prints the showing activity and its visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startShowsVersionThenOpensLoginAtIntro() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(visibleTexts(splash).contains("V. 1.0"))

        // idleFor moves the paused looper's virtual clock, running every task posted up to three
        // seconds ahead. Without it, no next activity would have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Built from the captured intent, so login receives whatever extras the splash sent.
        // visible() attaches the window, so isVisible and visibleTexts see the views.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentByTag("IntroFragment")!!.isVisible)
        assertTrue(visibleTexts(login).contains(login.getString(R.string.txt_video_recording)))
        show(login)
    }
}
