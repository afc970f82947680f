package com.example.newdictionaries

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.loader.ContentRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.activity.ConditionQueryActivity
import com.example.newdictionaries.activity.DetailsListActivity
import com.example.newdictionaries.newA.activity.EpisodeListActivity
import com.example.newdictionaries.activity.HomeActivity
import com.example.newdictionaries.newA.activity.MoreToolsActivity
import com.example.newdictionaries.activity.PoemActivity
import com.example.newdictionaries.activity.QuotationsActivity
import com.example.newdictionaries.activity.SearchActivity
import com.example.newdictionaries.newA.activity.SentenceMakingActivity
import com.example.newdictionaries.ben.PoemSQL
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A visible view under this one showing exactly this text. */
fun View.withText(text: String): View? = shownViews().firstOrNull { it is TextView && it.text.toString() == text }

/** The texts shown under this view, in layout order. */
fun View.shownTexts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }.toList()

/**
 * Stops at any view that is not VISIBLE, so INVISIBLE and GONE subtrees are skipped. Pre-order by
 * child index gives layout order.
 */
fun View.shownViews(): Sequence<View> = if (visibility != View.VISIBLE) emptySequence() else
    sequenceOf(this) + if (this is android.view.ViewGroup) (0 until childCount).asSequence().flatMap { getChildAt(it).shownViews() } else emptySequence()

/** Lets the main looper run its due work and draw a few frames (lists lay out their rows). */
fun idleFrames() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var home: HomeActivity
    // pages[0] is the home tab's fragment, whose list holds the drawn poems.
    private val poems get() = (home.pages[0].requireView().findViewById<RecyclerView>(R.id.rv_list)).adapter!!

    @Before
    fun setUp() {
        TestHost.serve()
        TestHost.importData()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Home draws eight poems from the imported table.
        assertTrue(TestHost.settle { poems.itemCount == 8 })
        idleFrames()
    }

    private fun tap(text: String) = home.window.decorView.withText(text)!!.performClick()

    private fun next() = shadowOf(home).nextStartedActivity

    @Test
    fun homeShowsButtonsGridAndEightStoredPoems() {
        val root = home.window.decorView
        // t is passed as the message so a failure names the missing button.
        for (t in listOf("拼音查询", "部首查询", "笔画查询", "经典语录", "拍照查字", "唐诗宋词", "更多")) assertTrue(t, root.withText(t) != null)
        val titles = LitePal.findAll(PoemSQL::class.java).map { it.a }.toSet()
        val shown = (0 until 8).map { (poems as BaseQuickAdapter<*, *>).getItem(it) as PoemSQL }
        // Eight distinct titles means no poem is drawn twice.
        assertEquals(8, shown.map { it.a }.toSet().size)
        assertTrue(shown.all { it.a in titles && root.withText(it.a) != null })
    }

    @Test
    fun poemsImportOnceAndRandomDrawsLandOnRows() {
        // A second import leaves the count at 300, so rows are not added twice.
        assertEquals(300, LitePal.findAll(PoemSQL::class.java).size)
        TestHost.importData()
        assertEquals(300, LitePal.findAll(PoemSQL::class.java).size)
        val repo = ContentRepository.create()
        // 3000 draws, each with a fresh map, must all land on ids 1..300.
        repeat(3000) { assertTrue(repo.randomUniqueId(HashMap()) in 1..300) }
    }

    @Test
    fun toolTilesAndButtonsOpenTheirScreens() {
        val routes = mapOf("经典语录" to QuotationsActivity::class.java, "经典段子" to EpisodeListActivity::class.java,
            "唐诗宋词" to DetailsListActivity::class.java, "字词造句" to SentenceMakingActivity::class.java,
            "更多" to MoreToolsActivity::class.java)
        for ((t, cls) in routes) {
            tap(t)
            assertEquals(t, cls.name, next().component!!.className)
        }
        // The index is also the expected TYPE extra: 0 for search, then 1, 2 and 3 for pinyin,
        // radical and strokes.
        listOf(R.id.ll_edtext, R.id.tv_pinyin, R.id.tv_bushou, R.id.tv_bihua).forEachIndexed { i, id ->
            home.findViewById<View>(id).performClick()
            val intent = next()
            assertEquals(if (i == 0) SearchActivity::class.java.name else ConditionQueryActivity::class.java.name, intent.component!!.className)
            assertEquals(i, intent.getIntExtra("TYPE", 0))
        }
    }

    @Test
    fun cameraTileExplainsAsksAndOpensSearchOnlyWhenGranted() {
        // Denied comes before granted, because once the permission is granted the tile skips the
        // dialog (see the end).
        for (granted in listOf(false, true)) {
            tap("拍照查字")
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.enter).performClick()
            assertEquals(Manifest.permission.CAMERA, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
            // The intent started for the system's permission screen; its result is fed back below.
            val screen = next() // the system's permission screen answers
            if (granted) shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            shadowOf(home).receiveResult(screen, android.app.Activity.RESULT_OK, android.content.Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CAMERA))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
            TestHost.settle { true }
            if (granted) {
                val intent = next()
                assertEquals(SearchActivity::class.java.name, intent.component!!.className)
                assertEquals("camera", intent.getStringExtra("camera"))
            } else {
                assertNull(next())
                assertEquals("当前功能需要调用相机权限", ShadowToast.getTextOfLatestToast())
            }
        }
        // granted: the tile opens the search straight away
        tap("拍照查字")
        assertEquals("camera", next().getStringExtra("camera"))
    }

    @Test
    fun homePoemRowOpensItsPoemPage() {
        val row = home.pages[0].requireView().findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        val poem = (poems as BaseQuickAdapter<*, *>).getItem(0) as PoemSQL
        val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()
        assertEquals(poem.a, title)
        row.findViewById<View>(R.id.layout).performClick()
        val intent = next()
        // KEY1 carries the poem's d.
        assertEquals(poem.d, intent.getStringExtra("KEY1"))
        val page = Robolectric.buildActivity(PoemActivity::class.java, intent).setup().get()
        val content = page.findViewById<TextView>(R.id.tv_content)
        // The page must show the first five characters of the poem's c.
        assertTrue(TestHost.settle { content.text.contains(poem.c.substring(0, 5)) })
        assertEquals(title, page.findViewById<TextView>(R.id.tv_deltitle).text.toString())

        // a poem page that fails to load says so
        val server = System.getProperty("app.server")
        // Nothing answers on port 1.
        System.setProperty("app.server", "http://127.0.0.1:1")
        try {
            Robolectric.buildActivity(PoemActivity::class.java, intent).setup()
            assertTrue(TestHost.settle { toast() == "网络连接失败，请检查网络" })
        } finally {
            System.setProperty("app.server", server)
        }
    }

    @Test
    fun poemListPagesTwentyWithoutOverlapAndOpensThePoem() {
        tvMore()
        val list = Robolectric.buildActivity(DetailsListActivity::class.java, next()).setup().get()
        assertEquals("诗词", list.findViewById<TextView>(R.id.tv_title).text.toString())
        val adapter = list.adapter as BaseQuickAdapter<PoemSQL, *>
        assertTrue(TestHost.settle { adapter.itemCount == 20 })
        list.pageIndex++ // as the load-more listener does at the list's end
        list.loadData()
        assertTrue(TestHost.settle { adapter.itemCount == 40 })
        idleFrames()
        val all = LitePal.findAll(PoemSQL::class.java)
        // Two pages of 20 match the table's first 40 rows in order: rows 1–20, then 21–40, with no
        // overlap.
        assertEquals(all.take(40).map { it.d }, adapter.data.map { it.d })
        list.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(R.id.layout).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(all[0].d, intent.getStringExtra("KEY1"))
        // the poem page: 原文, 译文, 注释, 赏析, 作者, and its tabs jump to them
        val page = Robolectric.buildActivity(PoemActivity::class.java, intent).setup().get()
        assertTrue(TestHost.settle { page.findViewById<TextView>(R.id.tv_content).text.isNotBlank() })
        for (id in listOf(R.id.tv_content1, R.id.tv_zhushi, R.id.tv_shangxi, R.id.tv_zuozhe)) {
            assertTrue(page.findViewById<TextView>(id).text.isNotBlank())
        }
        idleFrames()
        val sv = page.findViewById<android.widget.ScrollView>(R.id.scrollView)
        for ((jump, section) in listOf(R.id.zuozhe to R.id.ll_zuozhe, R.id.fanyi to R.id.ll_content1, R.id.yuanwen to 0)) {
            // Cleared so each jump tap is taken.
            page.mLastClickTime = 0
            page.findViewById<View>(jump).performClick()
            val top = if (section == 0) 0 else page.findViewById<View>(section).top
            // The expected scroll is the section's top, clamped to the maximum scroll (content
            // height minus viewport height, never below 0). For example, with 3000 of content in
            // an 800 view, a section at 2500 lands at 2200.
            assertEquals(minOf(top, (sv.getChildAt(0).height - sv.height).coerceAtLeast(0)), sv.scrollY)
        }
    }

    private fun tvMore() = home.findViewById<View>(R.id.tvMore).performClick()
}
