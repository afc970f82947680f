package com.example.newdictionaries

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.activity.*
import com.example.newdictionaries.ben.*
import com.zss.zhzd.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class QuotesTest {

    @Before
    fun serve() {
        TestHost.serve()
    }

    private fun intent(cls: Class<*>, vararg extras: Pair<String, String>) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } }

    /**
     * Datelines run from day 1 to day n, so a higher number is newer and 旧语录n is the newest.
     */
    private fun store(n: Int) = (1..n).forEach { i ->
        QuotationModel().apply { title = "旧语录$i"; dateline = "2020-01-%02d 10:00:00".format(i) }.save()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> data(a: android.app.Activity, list: Int) = (a.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<T, *>).data

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's height: the rows under the first are laid out too
    fun quotationsNewestFirstWithNextAndDelete() {
        store(5)
        val a = Robolectric.buildActivity(QuotationsActivity::class.java).setup().get()
        val rows = data<QuotationModel>(a, R.id.rvlist)
        // the one fetched on open and the five stored, newest first, an ad after every three
        assertTrue(TestHost.settle { rows.size == 8 })
        // One fetched and five stored make six quotations, with ads after the third and the sixth:
        // 8 rows.
        assertEquals(listOf(0, 0, 0, 1, 0, 0, 0, 1), rows.map { it.type })
        assertEquals(listOf("旧语录5", "旧语录4"), listOf(rows[1].title, rows[2].title))
        assertEquals(rows[0].title, a.findViewById<TextView>(R.id.textContent).text.toString())
        assertFalse(loadingShown())

        a.findViewById<View>(R.id.next).performClick()
        // One more quotation and no ad: 9 rows.
        assertTrue(TestHost.settle { rows.size == 9 })
        assertEquals(rows[0].title, a.findViewById<TextView>(R.id.textContent).text.toString())
        // The 5 stored quotations plus 2 fetched ones.
        assertEquals(7, LitePal.findAll(QuotationModel::class.java).size)

        // every second 下一条 brings an ad row with it, under the new quotation
        a.findViewById<View>(R.id.next).performClick()
        // Two more rows, a quotation and an ad: 11.
        assertTrue(TestHost.settle { rows.size == 11 })
        assertEquals(listOf(0, 1), rows.take(2).map { it.type })
        later()
        val list = a.findViewById<RecyclerView>(R.id.rvlist)
        assertEquals(1, list.getChildAt(1).findViewById<ViewGroup>(R.id.ll_shard_layout).childCount)
        list.getChildAt(0).findViewById<View>(R.id.del).performClick()
        // Deleting the top quotation leaves 10 rows.
        assertEquals(10, rows.size)
        // the ad row moves up and is laid out again, still showing its ad
        later()
        assertEquals(1, list.getChildAt(0).findViewById<ViewGroup>(R.id.ll_shard_layout).childCount)
        assertEquals(7, LitePal.findAll(QuotationModel::class.java).size) // fetched quotations may repeat a text
    }

    @Test
    fun quotationsAreOneListOfTheTenNewest() {
        // ads off: the list comes at once, one list of the ten newest
        RuntimeEnvironment.getApplication().getSharedPreferences("AppNAME", Context.MODE_PRIVATE).edit().putBoolean("HuaWeiAds", false).commit()
        store(12)
        val a = Robolectric.buildActivity(QuotationsActivity::class.java).setup().get()
        val rows = data<QuotationModel>(a, R.id.rvlist)
        assertTrue(TestHost.settle { rows.isNotEmpty() })
        TestHost.settle(1000) { false }
        // 12 stored quotations, but only the ten newest are shown, and no ads.
        assertEquals(10, rows.size)
    }

    @Test
    fun famousQuotesByTopic() {
        val a = Robolectric.buildActivity(CelebrityActivity::class.java).setup().get()
        val rows = data<CelebrityBean>(a, R.id.list)
        TestHost.settle(1500) { later(); false }
        // a topic picked: a quote of that topic goes first with its author
        a.findViewById<View>(R.id.selectMore).performClick()
        // Moves the last request back 3 s, so the topic pick is not refused as too fast.
        a.lastRequestTime -= 3000
        shownText("理想").performClick()
        assertEquals("理想", a.findViewById<TextView>(R.id.selectMore).text.toString())
        assertTrue(TestHost.settle { later(); rows.firstOrNull()?.let { it.type == 0 && it.name == "理想" } == true })
        later()
        val quote = a.findViewById<RecyclerView>(R.id.list).getChildAt(0)
        assertTrue(quote.findViewById<TextView>(R.id.tv_with_tags).text.toString().contains(rows[0].content))
        assertEquals("作者:" + rows[0].author, quote.findViewById<TextView>(R.id.content_text).text.toString())
        // 下一条 within two seconds is refused, and leaves no loading dialog up
        val size = rows.size
        a.findViewById<View>(R.id.next).performClick()
        // Waits for the refusal toast. The next line checks it.
        TestHost.settle { toast() == "请不要请求太快哦！" }
        assertEquals("请不要请求太快哦！", toast())
        assertEquals(size, rows.size)
        assertFalse(loadingShown())
    }

    @Test
    fun compositionsSearchFilterAndDetail() {
        val a = Robolectric.buildActivity(CompositionActivity::class.java).setup().get()
        val rows = data<CompositionBean>(a, R.id.rv_list)
        val essays = { rows.filter { it.type == 0 } }
        // the newest ten (the code turns paging off), an ad after every three
        assertTrue(TestHost.settle { essays().size == 10 })
        assertEquals(listOf(0, 0, 0, 1), rows.take(4).map { it.type })
        // Newest first.
        assertEquals("2021-12-05", essays()[0].datepublished)

        val box = a.findViewById<EditText>(R.id.et_text)
        box.setText("的")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(TestHost.settle { essays().size == 10 && essays().all { it.title.contains("的") } })
        a.findViewById<View>(R.id.tvGenre).performClick()
        shownText("写景").performClick()
        assertTrue(TestHost.settle { essays().size == 1 })
        // The list keeps the search markup in the title, while the detail screen shows it plain.
        assertEquals("秋天<em>的</em>田野", essays()[0].title)

        // a row opens its detail: the body and its source
        TestHost.settle { later(); a.findViewById<RecyclerView>(R.id.rv_list).childCount == 1 }
        a.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(R.id.layout).performClick()
        val details = Robolectric.buildActivity(CompositionDetailsActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("秋天的田野", details.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(TestHost.settle { details.findViewById<View>(R.id.shengming).visibility == View.VISIBLE })
        assertTrue(details.findViewById<TextView>(R.id.content).text.isNotEmpty())
        assertEquals("数据来源：百度教育", details.findViewById<TextView>(R.id.shengming).text.toString())

        // a detail that fails to load closes the loading dialog and shows no source
        val missing = CompositionBean().apply { title = "无此作文"; locsign = "none" }
        val failed = Robolectric.buildActivity(CompositionDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CompositionDetailsActivity::class.java).putExtra("DATA", missing)).setup().get()
        assertTrue(TestHost.settle { !loadingShown() })
        assertEquals(View.GONE, failed.findViewById<View>(R.id.shengming).visibility)
    }

    /**
     * Reads the model (the URL) of the request Glide keeps in the view's tag.
     */
    private fun imageUrl(v: ImageView): String? = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        ?.let { r -> r.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(r)?.toString() }

    @Test
    fun signatureInTheChosenStyle() {
        val a = Robolectric.buildActivity(AutographActivity::class.java).setup().get()
        val image = a.findViewById<ImageView>(R.id.image)
        a.findViewById<EditText>(R.id.et_text).setText("李白")
        a.findViewById<View>(R.id.selectEnter).performClick()
        // The style is part of the URL path: the default style and the picked style give different
        // segments.
        assertTrue(TestHost.settle { imageUrl(image)?.contains("/sign/286/") == true })
        assertFalse(loadingShown())
        a.findViewById<View>(R.id.selectType).performClick()
        shownText("一起去看海").performClick()
        assertEquals("一起去看海", a.findViewById<TextView>(R.id.selectType).text.toString())
        assertTrue(TestHost.settle { imageUrl(image)?.contains("/sign/280/") == true })
        assertFalse(loadingShown())
    }

    @Test
    fun bigPictureAndProsePage() {
        val big = Robolectric.buildActivity(BigImgActivity::class.java, intent(BigImgActivity::class.java, "URL" to "http://xizhiqm.com/sign/286/a.png")).setup().get()
        assertEquals("详情", big.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(TestHost.settle { later(); big.findViewById<ImageView>(R.id.ivImg).drawable != null })

        val prose = Robolectric.buildActivity(ProseDetailsActivity::class.java, intent(ProseDetailsActivity::class.java, "KEY" to "荷塘月色")).setup().get()
        assertEquals("荷塘月色", prose.findViewById<TextView>(R.id.tv_title).text.toString())
        val settings = prose.findViewById<WebView>(R.id.detailsWeb).settings
        assertTrue(settings.javaScriptEnabled && settings.builtInZoomControls && !settings.displayZoomControls)
    }
}
