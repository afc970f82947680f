package com.example.newdictionaries

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.loader.ApiClient
import com.example.newdictionaries.activity.HomeActivity
import com.example.newdictionaries.ben.SentenceBen
import com.example.newdictionaries.ben.ThisDayModel
import com.example.newdictionaries.fragment.FindFragment
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class DiscoverTest {
    private val titles = setOf("每日一句", "每日一文", "每日一诗", "每日一看(历史上的今天)", "每日一猜（谜语）", "每日一歇（歇后语）", "每日一碗（毒鸡汤）")
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        TestHost.serve()
        TestHost.acceptAnyAudio()
    }

    /**
     * Idles the main looper 20 ms before each check, so work posted from background loads runs.
     */
    private fun until(ms: Long = 15000, c: () -> Boolean) =
        TestHost.settle(ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); c() }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * pages[1] is the 发现 tab's fragment.
     */
    private fun find() = home.pages[1] as FindFragment
    private fun feedList() = find().requireView().findViewById<RecyclerView>(R.id.rv_list)

    /** Home's 发现 tab with its cards (the poem card needs the import, the others the server). */
    private fun feed(cards: Int) {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Cleared so the tab click below takes effect.
        home.mLastClickTime = 0
        home.findViewById<View>(R.id.tab2).performClick()
        // Waits for both the adapter data and the laid-out rows, since card() looks for rows.
        assertTrue(until { find().adapter!!.data.size >= cards && feedList().childCount >= cards })
    }

    private fun card(title: String) = rows(feedList()).first { text(it, R.id.tv_video) == title }

    private fun opened(from: Activity = home): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun more(title: String): Pair<Activity, RecyclerView> {
        card(title).findViewById<View>(R.id.tv_more).performClick()
        val screen = opened()
        // History screens use either rvlist or list for their list.
        val list = screen.findViewById<RecyclerView>(if (screen.findViewById<View>(R.id.rvlist) != null) R.id.rvlist else R.id.list)
        assertTrue(until { list.childCount > 0 })
        return screen to list
    }

    @Test
    fun sentenceCardPlaysAndItsHistoryShowsDetail() {
        feed(6)
        val ben = find().adapter!!.data.first { it.type == 0 }
        card("每日一句").findViewById<View>(R.id.layout).performClick()
        // ApiClient.route maps the card's tts address to the served host.
        assertEquals(DataSource.toDataSource(ApiClient.route(ben.tts)), shadowOf(find().player!!).dataSource)

        val (more, list) = more("每日一句")
        // One day's sentence gives exactly one history row.
        val row = rows(list).single()
        assertEquals(ben.dateline, text(row, R.id.tv_video))
        assertEquals(ben.content, text(row, R.id.tv_content))
        row.findViewById<View>(R.id.tv_more).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(ben.note, dialog.findViewById<TextView>(R.id.notes).text.toString())
        dialog.findViewById<View>(R.id.content).performClick()
        // player is a private field of the history screen, read by reflection.
        val player = more.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(more) as android.media.MediaPlayer
        assertEquals(DataSource.toDataSource(ApiClient.route(ben.tts)), shadowOf(player).dataSource)
    }

    @Test
    fun articleCardAndHistoryOpenTheArticle() {
        feed(6)
        val title = text(card("每日一文"), R.id.tv_content)
        card("每日一文").findViewById<View>(R.id.tv_content).performClick()
        assertEquals(title, opened().findViewById<TextView>(R.id.textTitle).text.toString())

        val (more, list) = more("每日一文")
        rows(list).single().findViewById<View>(R.id.ll_layouts).performClick()
        val page = opened(more)
        assertEquals(title, page.findViewById<TextView>(R.id.textTitle).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.textContent).text.isNotEmpty())
    }

    @Test
    fun poemCardOpensThePoemAndMoreThePoemList() {
        TestHost.importData()
        feed(7)
        assertEquals(titles, find().adapter!!.data.map { it.getmTitle() }.toSet())
        card("每日一诗").findViewById<View>(R.id.layout).performClick()
        assertEquals("PoemActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        card("每日一诗").findViewById<View>(R.id.tv_more).performClick()
        assertEquals("DetailsListActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun todayHistoryCardLinksAndHistoryGroupsByDayExpanding() {
        // an earlier day with three events
        for (i in 1..3) ThisDayModel().apply { title = "旧事$i"; link = "https://baike.baidu.com/item/$i"; dateLine = "2020-01-01" }.save()
        feed(6)
        val ben = find().adapter!!.data.first { it.type == 3 }
        card("每日一看(历史上的今天)").findViewById<View>(R.id.layout).performClick()
        assertEquals(ben.tts, shadowOf(home).nextStartedActivity.data.toString())

        val (screen, list) = more("每日一看(历史上的今天)")
        assertEquals(listOf(ben.dateline, "2020-01-01"), rows(list).map { text(it, R.id.title) })
        val old = rows(list)[1]
        val events = old.findViewById<RecyclerView>(R.id.list)
        // A collapsed day shows two of its three events; textMore expands it to all three.
        assertEquals(2, events.adapter!!.itemCount)
        old.findViewById<View>(R.id.textMore).performClick()
        assertEquals(3, events.adapter!!.itemCount)
        val expanded = events.adapter
        list.adapter!!.notifyDataSetChanged() // a rebind keeps the day expanded
        // Waits until the rebind gives the row a new events adapter, then checks it is still
        // expanded.
        assertTrue(until { rows(list)[1].findViewById<RecyclerView>(R.id.list).adapter !== expanded })
        assertEquals(3, rows(list)[1].findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        // Tapping the day's title collapses it back to two.
        rows(list)[1].findViewById<View>(R.id.title).performClick()
        assertEquals(2, rows(list)[1].findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        until { rows(rows(list)[1].findViewById(R.id.list)).size == 2 }
        rows(rows(list)[1].findViewById(R.id.list))[0].findViewById<View>(R.id.content_details).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun riddleRestAndPoisonHistoriesRevealAnswers() {
        feed(6)
        val (_, guesses) = more("每日一猜（谜语）")
        val day = rows(guesses).single()
        assertEquals(find().adapter!!.data.first { it.type == 4 }.dateline, text(day, R.id.title))
        assertTrue(until { rows(day.findViewById(R.id.list)).size == 1 })
        val riddle = rows(day.findViewById(R.id.list)).single()
        // The answer stays masked as "****" until the row is tapped.
        assertEquals("****", text(riddle, R.id.content_text))
        riddle.findViewById<View>(R.id.content_details).performClick()
        assertTrue(text(riddle, R.id.content_text).let { it.isNotEmpty() && it != "****" })

        val (_, rests) = more("每日一歇（歇后语）")
        val rest = rows(rests).single()
        assertEquals(text(card("每日一歇（歇后语）"), R.id.tv_content), text(rest, R.id.tv_with_tags))
        rest.findViewById<View>(R.id.content_details).performClick()
        assertTrue(text(rest, R.id.content_text).let { it.isNotEmpty() && it != "****" })

        val (_, poisons) = more("每日一碗（毒鸡汤）")
        assertEquals(text(card("每日一碗（毒鸡汤）"), R.id.tv_content), text(rows(poisons).single(), R.id.tv_with_tags))
    }

    @Test
    fun failingHostsLeaveTheirCardsOutAndTheDayComesFromTheTable() {
        TestHost.importData()
        val server = System.getProperty("app.server")
        System.setProperty("app.server", "http://127.0.0.1:1") // nothing answers
        try {
            feed(1)
            // The condition never holds, so this waits the full 3 s for every failing request to
            // end.
            TestHost.settle(3000) { false }
            // With no host answering, only the card built from the imported table remains.
            assertEquals(listOf("每日一诗"), find().adapter!!.data.map { it.getmTitle() })
            System.setProperty("app.server", server)
            find().loadData()
            // A second load appends to the list: 1 + 7 = 8 cards, and the third load gives 8 + 7 =
            // 15.
            assertTrue(until { find().adapter!!.data.size == 8 })
            val first = find().adapter!!.data.drop(1).associate { it.type to it.content }
            System.setProperty("app.server", "http://127.0.0.1:1")
            find().loadData()
            assertTrue(until { find().adapter!!.data.size == 15 })
            // the second load of the day comes from the table, without the hosts
            val again = find().adapter!!.data.drop(8).filter { it.type != 2 }.associate { it.type to it.content }
            assertEquals(first.filterKeys { it != 2 }, again)
            // Two loads on the same day leave a single SentenceBen row.
            assertEquals(1, LitePal.findAll(SentenceBen::class.java).size)
        } finally {
            System.setProperty("app.server", server)
        }
    }
}
