package com.example.newdictionaries

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.example.newdictionaries.activity.HomeActivity
import com.example.newdictionaries.activity.SplashActivity
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashAdClosesIntoHomeWhoseTabsSelect() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val container = splash.findViewById<FrameLayout>(R.id.container)
        // the first start imports the bundled data on an io thread, then shows the splash ad
        assertTrue(TestHost.settle(30000) { container.childCount == 1 })
        assertFalse(splash.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CSJSplashAd.SHOW_MILLIS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val tabs = listOf(R.id.tab1, R.id.tab2, R.id.tab3).map { home.findViewById<View>(it) }
        assertTrue(tabs[0].isSelected)
        assertTrue(home.pages[0].isVisible)
        for (i in 2 downTo 0) {
            home.mLastClickTime = 0 // taps within a second of each other are dropped
            tabs[i].performClick()
            tabs.forEachIndexed { j, tab -> assertEquals(i == j, tab.isSelected) }
            home.pages.forEachIndexed { j, page -> assertEquals(i == j, page.isVisible) }
        }
    }
}
