package com.example.newdictionaries

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.newdictionaries.ben.JokeBen
import com.example.newdictionaries.newA.activity.EpisodeListActivity
import com.example.newdictionaries.newA.activity.JokeActivity
import com.example.newdictionaries.newA.activity.JokeListActivity
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The very tall screen lets the RecyclerView lay out all 13 rows of a page at once, because rows()
 * only sees attached children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class JokesTest {
    /** The stand-in's jokes, in page order (10 a page). */
    private val jokes = JsonParser.parseString(stubserver.StubServer.dataText("jokes/mxnzp.json")).asJsonArray
        .map { it.asJsonObject["content"].asString }

    @Before
    fun setUp() {
        TestHost.serve()
    }

    /**
     * Each poll moves the main looper on by 20 ms, so posted and delayed work runs between checks.
     * Returns whether c came true within ms.
     */
    private fun until(ms: Long = 15000, c: () -> Boolean) =
        TestHost.settle(ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); c() }

    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    /**
     * Ad rows have no tv_with_tags, so mapNotNull leaves only joke texts.
     */
    private fun texts(a: Activity) = rows(a).mapNotNull { it.findViewById<TextView>(R.id.tv_with_tags)?.text?.toString() }

    private fun jokeScreen(keptPage: Int): JokeActivity {
        // commit() writes synchronously, so the page is stored before the activity reads it while
        // it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppNAME", Context.MODE_PRIVATE).edit().putInt("JOKEPAGER", keptPage).commit()
        return Robolectric.buildActivity(JokeActivity::class.java).setup().get()
    }

    @Test
    fun jokeListPagesWithAdsToTheEndAndKeepsThePage() {
        val controller = Robolectric.buildActivity(JokeActivity::class.java).setup()
        val joke = controller.get()
        assertTrue(until { texts(joke).size == 10 })
        assertEquals(jokes.take(10), texts(joke))
        // 10 jokes and 3 ads: jokes 0-2, ad, jokes 3-5, ad, jokes 6-8, ad, joke 9.
        assertEquals(13, joke.adapter.data.size) // an ad after every three jokes
        assertTrue(joke.findViewById<LinearLayout>(R.id.adLayout).childCount > 0)
        // what the layout does when the list reaches its end
        fun field(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }
        // Fires the layout's private load-more listener through reflection instead of scrolling
        // the list.
        fun loadMore() = (field("mLoadMoreListener").get(joke.refreshLayout) as OnLoadMoreListener).onLoadMore(joke.refreshLayout)
        for (page in 2..3) {
            loadMore()
            // type 0 is a joke row. The count grows by 10 a page, capped at jokes.size when the
            // last page is short.
            assertTrue(until { joke.adapter.data.count { (it as JokeBen).type == 0 } == minOf(page * 10, jokes.size) })
        }
        // Before the empty page is fetched, the footer must not yet be in its no-more-data state.
        assertFalse(field("mFooterNoMoreData").getBoolean(joke.refreshLayout))
        loadMore() // page 4 is empty: no more pages
        assertTrue(until { field("mFooterNoMoreData").getBoolean(joke.refreshLayout) })
        assertEquals(jokes.size, joke.adapter.data.count { (it as JokeBen).type == 0 })
        // Pausing is what writes pageIndex back under JOKEPAGER.
        controller.pause()
        assertEquals(joke.pageIndex, joke.getSharedPreferences("AppNAME", Context.MODE_PRIVATE).getInt("JOKEPAGER", 0))
    }

    @Test
    fun resumeDialogLoadsOnlyAfterTheChoice() {
        val joke = jokeScreen(2)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("系统检测到您看到第2页!", dialog.findViewById<TextView>(R.id.text2).text.toString())
        assertEquals("从第2页开始", dialog.findViewById<TextView>(R.id.right).text.toString())
        // Waits with nothing to meet, so a load started before the choice would have shown up by
        // now.
        TestHost.settle(1500) { false }
        assertTrue(joke.adapter.data.isEmpty())
        dialog.findViewById<View>(R.id.right).performClick()
        assertTrue(until { texts(joke).isNotEmpty() && !dialog.isShowing })
        // Lets any later load finish, so the list checked next is the final one.
        TestHost.settle(1000) { false }
        // Starting from page 2 shows jokes 10 to 19.
        assertEquals(jokes.subList(10, 20), texts(joke))

        // Both the left button and closing the dialog start over from page 1.
        for (choice in listOf(R.id.left, R.id.close)) {
            val again = jokeScreen(3)
            ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
            assertTrue(until { texts(again).isNotEmpty() })
            TestHost.settle(1000) { false }
            assertEquals(jokes.take(10), texts(again))
        }
    }

    @Test
    fun starSavesAndTheMenuOpensSavedJokes() {
        val joke = jokeScreen(1)
        assertTrue(until { texts(joke).size == 10 })
        val star = rows(joke)[1].findViewById<View>(R.id.select)
        // Each click toggles the star and writes or deletes the saved row at once. The database is
        // checked straight after the click.
        for (on in listOf(true, false, true)) {
            star.performClick()
            assertEquals(on, star.isSelected)
            assertEquals(if (on) listOf(jokes[1]) else emptyList<String>(), LitePal.findAll(JokeBen::class.java).map { it.content })
        }

        // With activity checks on, startActivity fails for intents nothing resolves, so the menu
        // reaches its toast branches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no store, no chat app here
        fun menu(entry: Int): View {
            joke.findViewById<View>(R.id.iv_right).performClick()
            val popup = ShadowDialog.getLatestDialog()
            val view = popup.findViewById<View>(entry)
            assertTrue(view.isShown)
            view.performClick()
            assertTrue(until { !popup.isShowing })
            return view
        }
        menu(R.id.tv_haoping)
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast())
        menu(R.id.tv_fankui)
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast())
        menu(R.id.tv_duzi)
        val intent = shadowOf(joke).nextStartedActivity
        assertEquals(JokeListActivity::class.java.name, intent.component!!.className)

        val saved = Robolectric.buildActivity(JokeListActivity::class.java, intent).setup().get()
        assertTrue(until { texts(saved).isNotEmpty() })
        assertEquals(listOf(jokes[1]), texts(saved))
        assertTrue(rows(saved)[0].findViewById<View>(R.id.select).isSelected)
        assertTrue(saved.findViewById<LinearLayout>(R.id.adLayout).childCount > 0)
        rows(saved)[0].findViewById<View>(R.id.select).performClick()
        assertTrue(LitePal.findAll(JokeBen::class.java).isEmpty())
    }

    @Test
    fun categoryPagesAndTheGridMoveBetweenTabs() {
        val episodes = Robolectric.buildActivity(EpisodeListActivity::class.java).setup().get()
        val pager = episodes.findViewById<ViewPager>(R.id.viewpager)
        fun page(): List<View> {
            // For a position that already has a fragment, instantiateItem hands back that fragment
            // rather than a new one.
            val shown = (pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem) as Fragment
            val list = shown.requireView().findViewById<RecyclerView>(R.id.rv_list)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun titles() = page().mapNotNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() }
        // 全部: the first eight entries, an ad after every three
        assertTrue(until { titles().size == 8 })
        // 8 entries and 2 ads, placed after the third and the sixth entry.
        assertEquals(10, page().size)
        assertEquals("什么东西越洗越脏？", titles()[0])

        episodes.findViewById<View>(R.id.iv_more).performClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.gv_view)
        // Grid cells are built by hand to read their names. A cell's index is the pager position
        // it selects (checked below).
        val names = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.tv_dialog_title).text.toString() }
        for ((name, entries) in listOf("顺口溜" to 2, "学习英语" to 2)) {
            // A pick closes the dialog, so it is opened again for the next category.
            if (!ShadowDialog.getLatestDialog().isShowing) episodes.findViewById<View>(R.id.iv_more).performClick()
            val i = names.indexOf(name)
            grid.performItemClick(grid, i, 0)
            assertEquals(i, pager.currentItem)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            TestHost.settle(2000) { false }
            assertTrue(until { titles().size == entries })
            assertEquals(entries, page().size) // fewer than three entries: no ad
        }
    }

    @Test
    fun anAdRowTakesItsViewFromAnEarlierHolder() {
        val joke = jokeScreen(1)
        assertTrue(until { joke.adapter.data.size == 13 })
        val list = joke.findViewById<RecyclerView>(R.id.rv_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = joke.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Two holders of view type 1 are both bound to position 3, the first ad. A view has one
        // parent, so the second bind takes the ad view away from the first holder.
        val holders = (1..2).map { adapter.createViewHolder(list, 1).also { h -> adapter.bindViewHolder(h, 3) } }
        val ad = (joke.adapter.data[3] as JokeBen).ad.expressAdView
        assertSame(holders[1].itemView.findViewById<ViewGroup>(R.id.ll_shard_layout), ad.parent)
        assertNotSame(ad.parent, holders[0].itemView.findViewById<ViewGroup>(R.id.ll_shard_layout))
    }
}
