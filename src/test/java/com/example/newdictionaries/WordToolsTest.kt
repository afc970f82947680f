package com.example.newdictionaries

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.newdictionaries.activity.DetailsWordsActivity
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.IdiomQueryModel
import com.example.newdictionaries.newA.activity.ASignatureActivity
import com.example.newdictionaries.newA.activity.IdiomQueryActivity
import com.example.newdictionaries.newA.activity.MoreToolsActivity
import com.example.newdictionaries.newA.activity.NearReflexionActivity
import com.example.newdictionaries.newA.activity.SentenceMakingActivity
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // every section of a result on screen
class WordToolsTest {
    /**
     * Kept so app.server can be restored after a test points it at an unreachable port.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = TestHost.serve()
    }

    /** Runs the main looper with its clock moving (list animations) until the condition holds. */
    private fun wait(condition: () -> Boolean): Boolean {
        // At most 400 rounds of 50 ms looper time plus 20 ms sleep, about 8 s of real waiting.
        repeat(400) {
            // Unlike TestHost.settle, this moves the looper clock, so delayed posts and list
            // animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Depth first, first match; hidden views count too.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun shows(a: Activity, text: String) = wait { find(a.window.decorView, text) != null }

    /**
     * Climbs from the text to the first ancestor with a click listener. When the text is absent
     * the sequence is empty and first() throws NoSuchElementException.
     */
    private fun tapText(a: Activity, text: String) =
        generateSequence(find(a.window.decorView, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * By default an intent naming only the screen, with no extras.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun search(a: Activity, word: String) {
        val field = a.findViewById<EditText>(R.id.et_text)
        field.setText(word)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The adapter's rows, headers included.
     */
    private fun count(a: BaseListActivity<*>) = a.adapter.data.size

    /** A finger scrolling the list past its end (the footer then loads more), and whether the list says it has no more. */
    private fun loadMore(a: BaseListActivity<*>) = a.findViewById<RecyclerView>(R.id.rv_list).run {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the footer of the last load has closed
        // Four list heights, enough to pass the end whatever the row sizes.
        TestHost.fingerScroll(this, height * 4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Reads a private SmartRefreshLayout field by reflection, so it depends on that field's name.
     */
    private fun noMoreData(a: BaseListActivity<*>) = field("mFooterNoMoreData").getBoolean(a.refreshLayout)

    private fun field(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Takes the next started intent off the queue and checks the word under the given key: KEY_ by
     * default, DATA for the chain page.
     */
    private fun opened(a: Activity, key: String, extra: String = "KEY_") = shadowOf(a).nextStartedActivity.let {
        assertEquals(key, it.getStringExtra(extra))
        it
    }

    @Test
    fun wordFormationPagesToTheLastPageAndOpensAWord() {
        val tools = open(MoreToolsActivity::class.java)
        assertTrue(shows(tools, "组词查询"))
        tapText(tools, "组词查询")
        @Suppress("UNCHECKED_CAST")
        val page = open(Class.forName(shadowOf(tools).nextStartedActivity.component!!.className) as Class<BaseListActivity<*>>)
        // A lone space counts as no input.
        search(page, " ")
        val blank = "您还未输入文字！"
        // The toast text may be plain or inside a custom view; either passes.
        assertTrue(wait { ShadowToast.getTextOfLatestToast() == blank || ShadowToast.getLatestToast()?.view?.let { find(it, blank) } != null })

        search(page, "一")
        // A page holds 10 items.
        assertTrue(wait { count(page) == 10 })
        loadMore(page)
        assertTrue(wait { count(page) > 10 })
        val all = count(page)
        assertFalse(noMoreData(page))
        // the empty page after the last ends the paging
        loadMore(page)
        assertTrue(wait { noMoreData(page) })
        // The empty last page adds nothing.
        assertEquals(all, count(page))

        assertTrue(shows(page, "一起"))
        tapText(page, "一起")
        assertEquals(DetailsWordsActivity::class.java.name, opened(page, "一起").component!!.className)

        search(page, "鑫")
        // A word with no formations empties the list, replacing the earlier rows.
        assertTrue(wait { count(page) == 0 })
    }

    @Test
    fun synonymsAndAntonymsShowTwoSectionsAndOpenAWord() {
        val page = open(NearReflexionActivity::class.java)
        search(page, "无此词语")
        // Even with no match, the two section headers are rows.
        assertTrue(wait { count(page) == 2 })
        assertTrue(shows(page, "近义词") && shows(page, "反义词"))

        search(page, "快乐")
        for (text in listOf("近义词", "高兴", "反义词", "悲伤")) assertTrue(text, shows(page, text))
        tapText(page, "悲伤")
        opened(page, "悲伤")
    }

    @Test
    fun sentencesAreNumberedMarkedPagedAndCopied() {
        val page = open(SentenceMakingActivity::class.java)
        search(page, "学习")
        assertTrue(wait { count(page) == 10 })
        // Rows are numbered with 丶 and two spaces before the sentence.
        assertTrue(shows(page, "1丶  我们要好好学习，天天向上。"))
        val row = find(page.window.decorView, "1丶  我们要好好学习，天天向上。") as TextView
        val text = row.text as Spanned
        val marks = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Only the searched word is coloured.
        assertEquals(listOf("学习"), marks.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })

        row.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        // The copy leaves out the number prefix.
        assertEquals("我们要好好学习，天天向上。", clip.getItemAt(0).text.toString())

        loadMore(page)
        // The second page adds 9, making 19.
        assertTrue(wait { count(page) == 19 })
    }

    @Test
    fun idiomsByPositionShowFourSectionsAndSurviveMissingArrays() {
        val page = open(IdiomQueryActivity::class.java)
        search(page, "一")
        for (n in listOf("一", "二", "三", "四")) assertTrue(n, shows(page, "第${n}个字为一的成语"))
        assertTrue(shows(page, "始终如一"))
        tapText(page, "始终如一")
        opened(page, "始终如一")

        val reply = """{"code":0,"result":{"key":"一","oneData":["一心一意"]}}"""
        // A reply with only oneData: the missing arrays must not crash, and a single row shows
        // under the first-character section.
        page.onResult(Gson().fromJson(reply, IdiomQueryModel::class.java), "")
        assertTrue(wait { count(page) == 1 })
        assertTrue(shows(page, "第一个字为一的成语"))
    }

    @Test
    fun idiomChainShowsTheIdiomContinuesAndAlwaysClosesLoading() {
        val page = open(ASignatureActivity::class.java)
        search(page, "一心一意")
        assertTrue(wait { page.findViewById<TextView>(R.id.textKey).text.toString() == "一心一意" })
        // The loading dialog has closed once the result is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("yī xīn yī yì", page.findViewById<TextView>(R.id.textPinYin).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.textQiYuan).text.contains("杜氏新书"))
        assertEquals("心思、意念专一，没有别的念头。", page.findViewById<TextView>(R.id.textZhuShi).text.toString())
        for (text in listOf("自选", "举例", "意气风发", "发扬光大")) assertTrue(text, shows(page, text))

        tapText(page, "发扬光大")
        // The chain page passes the next idiom under DATA, not KEY_.
        val next = open(ASignatureActivity::class.java, opened(page, "发扬光大", "DATA"))
        assertTrue(wait { next.findViewById<TextView>(R.id.textKey).text.toString() == "发扬光大" })
        assertTrue(shows(next, "大器晚成"))

        // an unknown word: its key and the candidates there are; no crash
        search(next, "无此成语")
        assertTrue(wait { next.findViewById<TextView>(R.id.textKey).text.toString() == "无此成语" })
        assertNull(find(next.window.decorView, "大器晚成"))

        // Nothing listens on local port 1, so the request fails at once.
        System.setProperty("app.server", "http://127.0.0.1:1")
        try {
            search(next, "一心一意")
            // Loading shows as soon as the search starts, before the failure.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertTrue(wait { !ShadowDialog.getLatestDialog().isShowing })
            assertEquals("网络连接失败，请检查网络", toast())
        } finally {
            // Restored even when an assertion above fails, so later tests reach the server.
            System.setProperty("app.server", server)
        }
    }
}
