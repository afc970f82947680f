package com.example.newdictionaries

import android.os.Looper
import android.view.View
import app.content.loader.ValidateCallback
import com.example.newdictionaries.db.DBHelp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** What the tests share: the stand-in server, the first start's data import, waiting for work. */
object TestHost {

    /** Starts the stand-in server in this process (once) and points the app at it. */
    fun serve(): String {
        // start(0) returns the port in use, and the URL is built from it.
        val server = "http://127.0.0.1:" + stubserver.StubServer.start(0)
        // A system property holds for the whole process; a test that points it elsewhere must
        // restore it.
        System.setProperty("app.server", server)
        return server
    }

    /** Scrolls the view by dy as a finger does: a nested scroll, so that a refresh layout around a list sees its end. */
    fun fingerScroll(v: View, dy: Int) {
        v.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
        v.scrollBy(0, dy)
        v.stopNestedScroll()
    }

    /** Runs the main looper until the condition holds (background threads get real time). */
    fun settle(timeoutMs: Long = 15000, condition: () -> Boolean): Boolean {
        // A wall-clock deadline: idle() runs only posts due now and never moves the looper clock,
        // so delayed posts do not run here.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // One last pass after the deadline, so work that finished during the final sleep is still
        // seen.
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** The launcher's first-start import of the bundled data (look-up tables, poems). */
    fun importData() {
        var done = false
        DBHelp.iniData(object : ValidateCallback<String> {
            override fun onValidated(result: String?, message: String?) {
                done = true
            }

            override fun onFailed(message: String?) {
                throw AssertionError("import failed: $message")
            }
        })
        check(settle(30000) { done }) { "import did not finish" }
    }

    /** A device that plays any audio: records what the app hands to MediaPlayer. */
    fun acceptAnyAudio() {
        // Every data source gets a 1000 ms duration and no preparation delay, so any prepare
        // succeeds.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
    }
}
