package com.example.newdictionaries

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.example.newdictionaries.activity.AgreementActivity
import com.example.newdictionaries.activity.HomeActivity
import com.example.newdictionaries.activity.SplashActivity
import com.example.newdictionaries.utils.NewUserPrivacyDialog
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun privacyDialogThenSplashAdClosesIntoHomeWhoseTabsSelect() {
        // App state starts fresh here, so this is a first start and the consent dialog shows.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val container = splash.findViewById<FrameLayout>(R.id.container)
        // a first start asks for consent before anything else
        val dialog = ShadowDialog.getLatestDialog() as NewUserPrivacyDialog
        assertTrue(dialog.isShowing)
        // A condition that never holds lets the full second pass; the ad container must stay empty
        // until consent.
        TestHost.settle(1000) { false }
        assertEquals(0, container.childCount)
        // its link opens the privacy notice; the dialog waits behind it
        val message = dialog.findViewById<TextView>(R.id.tv_message)
        val text = message.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("《隐私政策》全部条款", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        // The link starts AgreementActivity while the dialog stays open.
        link.onClick(message)
        assertEquals(AgreementActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(dialog.isShowing)

        // 同意: the first start imports the bundled data on an io thread, then shows the splash ad
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertFalse(dialog.isShowing)
        // The import runs on a background thread, so this waits up to 30 s for the ad view.
        assertTrue(TestHost.settle(30000) { container.childCount == 1 })
        assertFalse(splash.isFinishing)

        // Moves the looper clock by the ad's show time, after which the ad closes into Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CSJSplashAd.SHOW_MILLIS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val tabs = listOf(R.id.tab1, R.id.tab2, R.id.tab3).map { home.findViewById<View>(it) }
        assertTrue(tabs[0].isSelected)
        assertTrue(home.pages[0].isVisible)
        // From the last tab to the first, so every tap changes the selection, ending back on tab1.
        for (i in 2 downTo 0) {
            home.mLastClickTime = 0 // taps within a second of each other are dropped
            tabs[i].performClick()
            tabs.forEachIndexed { j, tab -> assertEquals(i == j, tab.isSelected) }
            home.pages.forEachIndexed { j, page -> assertEquals(i == j, page.isVisible) }
        }

        // the agreement is remembered: a later start goes straight to the splash ad
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(TestHost.settle(30000) { again.findViewById<FrameLayout>(R.id.container).childCount == 1 })
        // The same dialog object: the second start created no new consent dialog.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
