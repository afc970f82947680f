package com.example.newdictionaries

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.example.newdictionaries.activity.CollectActivity
import com.example.newdictionaries.activity.DetailsCharacterActivity
import com.example.newdictionaries.activity.DetailsWordsActivity
import com.example.newdictionaries.activity.WriteActivity
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.db.DBHelp
import com.sun.net.httpserver.HttpServer
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * Base address from TestHost.serve(); tests that point app.server elsewhere restore it from
     * here.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = TestHost.serve()
        TestHost.acceptAnyAudio()
    }

    /**
     * "KEY_" carries the character or word; a null key is used for pages that take none.
     */
    private fun <T : Activity> open(cls: Class<T>, key: String? = null): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra("KEY_", key)).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    /**
     * Clearing mLastClickTime lets back-to-back taps, such as the three star toggles below, each
     * take effect.
     */
    private fun tap(a: Activity, v: View) {
        (a as Baseactivity).mLastClickTime = 0
        v.performClick()
    }

    /**
     * mediaPlayer is read by reflection, so renaming that field fails these tests with
     * NoSuchFieldException.
     */
    private fun player(a: Activity) = a.javaClass.getDeclaredField("mediaPlayer").let {
        it.isAccessible = true
        it.get(a) as MediaPlayer
    }

    @Test
    fun characterPageShowsReadingsDefinitionsSentencesAndWriting() {
        val page = open(DetailsCharacterActivity::class.java, "好")
        // Content arrives asynchronously, so settle polls the condition until it holds or time
        // runs out.
        assertTrue(TestHost.settle { text(page, R.id.tv_bushou) == "部首：女" })
        assertEquals("笔画：6", text(page, R.id.tv_bihua))
        assertEquals("五笔：VBG", text(page, R.id.tv_wubi))
        val readings = page.findViewById<ViewGroup>(R.id.ll_add_view)
        assertEquals(listOf("hǎo", "hào"), texts(readings))
        assertTrue(TestHost.settle { text(page, R.id.tv_content_1).contains("优点多的") })
        assertTrue(text(page, R.id.tv_content_2).contains("《说文》"))
        assertTrue(text(page, R.id.tv_miyu).contains("一女一子"))

        // a reading's tap plays its own audio
        readings.getChildAt(1).performClick()
        assertTrue(TestHost.settle { player(page).isPlaying })
        // Audio is routed through the test server, and the original host stays as the first path
        // segment.
        assertEquals(DataSource.toDataSource("$server/hanyu.baidu.com/audio/hao4.mp3"), shadowOf(player(page)).dataSource)

        // the tabs: 造句 shows the numbered sentences of the key, 书写 opens stroke writing
        val tab = page.findViewById<ViewGroup>(R.id.tab)
        tab.getChildAt(1).performClick()
        assertEquals(1, page.findViewById<ViewPager>(R.id.vp_pager).currentItem)
        val sentences = page.findViewById<ViewGroup>(R.id.rv_list)
        assertTrue(TestHost.settle { sentences.childCount > 0 })
        assertEquals("1丶  他是一个乐于助人的好孩子。", text(sentences.getChildAt(0), R.id.tv_subtitle))
        tab.getChildAt(2).performClick()
        val write = shadowOf(page).nextStartedActivity
        // This address is not routed. 597d is the code point of 好 in lower-case hex.
        assertEquals("http://hanyu.baidu.com/bishun/597d.png", write.getStringExtra("url"))
        val writing = Robolectric.buildActivity(WriteActivity::class.java, write).setup().get()
        assertEquals("好", text(writing, R.id.tv_name))
    }

    @Test
    fun sentencesThatArriveAfterThePageIsLeftAreDropped() {
        // The slow server holds every request until release is counted down, so the response comes
        // only after the page is gone.
        val release = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        slow.createContext("/") { ex -> release.await(); ex.sendResponseHeaders(404, -1); ex.close() }
        slow.start()
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Background-thread crashes would not fail the test on their own, so the default handler
        // collects them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        System.setProperty("app.server", "http://127.0.0.1:" + slow.address.port)
        try {
            val page = Robolectric.buildActivity(DetailsCharacterActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), DetailsCharacterActivity::class.java).putExtra("KEY_", "好")).setup()
            page.get().findViewById<ViewGroup>(R.id.tab).getChildAt(1).performClick()
            idleFrames() // the 造句 page is shown and its fetch is on its way
            // The page is destroyed while its sentence fetch is still waiting.
            page.pause().stop().destroy()
            release.countDown()
            // The condition never holds, so this waits the full 2000 ms for the late response to
            // be handled.
            TestHost.settle(2000) { false }
            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            // Restored in finally so later tests get the normal handler and server even if an
            // assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
            slow.stop(0)
            System.setProperty("app.server", server)
        }
    }

    @Test
    fun wordPageShowsTilesPinyinVoiceAndDefinitions() {
        val page = open(DetailsWordsActivity::class.java, "学习")
        assertEquals(listOf("学", "习"), texts(page.findViewById(R.id.ll_layout)))
        assertTrue(TestHost.settle { text(page, R.id.tv_pinyin).trim() == "xué xí" })
        assertTrue(text(page, R.id.tv_content_1).contains("从阅读、听讲"))
        assertTrue(text(page, R.id.tv_content_2).contains("学而时习之"))
        val voice = page.findViewById<View>(R.id.vl_voice)
        assertTrue(voice.isShown)
        tap(page, voice)
        assertEquals(DataSource.toDataSource("$server/hanyu.baidu.com/audio/xue2xi2.mp3"), shadowOf(player(page)).dataSource)
    }

    @Test
    fun wordRequestSuffixFollowsKeyLengthAndAnUnknownWordShowsTheEmptyPage() {
        val asked = ArrayList<String>()
        val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        recorder.createContext("/") { ex ->
            synchronized(asked) { asked.add(URLDecoder.decode(ex.requestURI.rawQuery, "UTF-8")) }
            val body = "<div id=\"pinyin\"><b>[ a ]</b></div>".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        recorder.start()
        System.setProperty("app.server", "http://127.0.0.1:" + recorder.address.port)
        try {
            var answers = 0
            for (key in listOf("好", "中国人", "学习")) {
                ContentRepository.create().loadCharacterInfo(key, object : ValidateCallback<Any> {
                    // Answers are counted from the callback; settle waits until all three have
                    // come.
                    override fun onValidated(result: Any?, message: String?) { answers++ }
                    override fun onFailed(message: String?) {}
                })
            }
            assertTrue(TestHost.settle { answers == 3 })
            // The suffix depends on the key's length: one character gives from=zici, two give
            // ptype=zici, and three give ptype=zici&tn=sug_click. A set is used because arrival
            // order may vary.
            assertEquals(setOf("wd=好&from=zici", "wd=中国人&ptype=zici&tn=sug_click", "wd=学习&ptype=zici"), asked.toSet())
        } finally {
            recorder.stop(0)
            System.setProperty("app.server", server)
        }

        val page = open(DetailsWordsActivity::class.java, "无此词语")
        assertTrue(TestHost.settle { page.findViewById<View>(R.id.tv_empty).isShown })
        assertFalse(page.findViewById<View>(R.id.vl_voice).isShown)
    }

    @Test
    fun offlinePageRetriesOnRefresh() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = shadowOf(manager)
        val online = manager.activeNetworkInfo
        // A null active network is the offline state.
        network.setActiveNetworkInfo(null)
        val page = open(DetailsCharacterActivity::class.java, "好")
        assertTrue(page.findViewById<View>(R.id.ll_no_net).isShown)
        assertFalse(page.findViewById<View>(R.id.ll_show_layout).isShown)

        // The saved network info is restored before the refresh tap.
        network.setActiveNetworkInfo(online)
        tap(page, page.findViewById(R.id.tv_shuaxin))
        assertTrue(TestHost.settle { text(page, R.id.tv_bushou) == "部首：女" })
        assertFalse(page.findViewById<View>(R.id.ll_no_net).isShown)
    }

    @Test
    fun favouritesToggleStayAndAreListedOpenedAndCleared() {
        val character = open(DetailsCharacterActivity::class.java, "好")
        val star = character.findViewById<View>(R.id.iv_right)
        assertFalse(star.isSelected)
        tap(character, star)
        assertTrue(star.isSelected)
        // A freshly opened page shows the star, so the favourite is stored, not only held as view
        // state.
        assertTrue(open(DetailsCharacterActivity::class.java, "好").findViewById<View>(R.id.iv_right).isSelected)
        val word = open(DetailsWordsActivity::class.java, "学习")
        val wordStar = word.findViewById<View>(R.id.iv_right)
        // Three taps in a row toggle on, off, on.
        for (expected in listOf(true, false, true)) {
            tap(word, wordStar)
            assertEquals(expected, wordStar.isSelected)
        }
        assertTrue(open(DetailsWordsActivity::class.java, "学习").findViewById<View>(R.id.iv_right).isSelected)

        val list = open(CollectActivity::class.java)
        val tags = list.findViewById<ViewGroup>(R.id.id_flowlayout)
        assertEquals(setOf("好", "学习"), (0 until tags.childCount).map {
            tags.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString()
        }.toSet())
        val tag = (0 until tags.childCount).map { tags.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name).text == "学习" }
        tap(list, tag)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(DetailsWordsActivity::class.java.name, next.component!!.className)
        assertEquals("学习", next.getStringExtra("KEY_"))

        tap(list, list.findViewById(R.id.iv_right))
        // Confirming the dialog clears every favourite.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_enter).performClick()
        assertEquals(0, tags.childCount)
        assertTrue(list.findViewById<View>(R.id.tv_empty).isShown)
        assertFalse(list.findViewById<View>(R.id.iv_right).isShown)
        // The stored rows are gone, not only the tags.
        assertFalse(DBHelp.isCollect("好") || DBHelp.isCollect("学习"))
    }
}
