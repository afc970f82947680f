package com.example.newdictionaries

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.example.newdictionaries.activity.*
import com.example.newdictionaries.newA.activity.*
import com.zss.zhzd.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    /**
     * Text of the first clip item; the !! throws when nothing was copied.
     */
    private fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun toolListOpensEachToolsScreen() {
        // Granted up front so the 拍照查字 tile goes straight to its screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shownText("更多").performClick()
        val more = Robolectric.buildActivity(MoreToolsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val expected = listOf(
            "经典语录" to "QuotationsActivity", "段子" to "JokeActivity", "拍照查字" to "SearchActivity camera",
            "组词查询" to "LexicalIdiomActivity", "成语查询" to "IdiomQueryActivity", "诗词查询" to "SearchActivity 3",
            "唐诗宋词" to "DetailsListActivity", "笔顺规则" to "StrokeOrderRuleActivity", "近反义词" to "NearReflexionActivity",
            "字词造句" to "SentenceMakingActivity", "金额转换" to "AmountConversionActivity", "模糊查询" to "NewSearchActivity",
            "成语接龙" to "ASignatureActivity", "段子分类" to "EpisodeListActivity", "繁简互转" to "TCActivity")
        val list = more.findViewById<RecyclerView>(R.id.moreList)
        // Scrolls to each tile first, since only laid-out rows have a view holder.
        expected.forEachIndexed { i, (title, screen) ->
            list.scrollToPosition(i)
            TestHost.settle { list.findViewHolderForAdapterPosition(i) != null }
            val tile = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.textTitle)
            assertEquals(title, tile.text.toString())
            tile.performClick()
            val intent = shadowOf(more).nextStartedActivity
            // The camera extra wins over TYPE. TYPE 0 counts as absent, so only a non-zero type is
            // appended.
            val extra = intent.getStringExtra("camera") ?: intent.getIntExtra("TYPE", 0).takeIf { it != 0 }
            // Compared as simple class name plus extra, for example "SearchActivity 3" for the
            // poem search; the title is the failure message.
            assertEquals(title, screen, intent.component!!.shortClassName.substringAfterLast('.') + (extra?.let { " $it" } ?: ""))
        }
    }

    @Test
    fun amountInWordsAndCopy() {
        val a = Robolectric.buildActivity(AmountConversionActivity::class.java).setup().get()
        val field = a.findViewById<EditText>(R.id.edNumber)
        val words = a.findViewById<TextView>(R.id.uppercaseAmount)
        // 1005 gives 壹仟零伍元整: the zero inside the number is read once as 零.
        field.setText("1005")
        assertEquals("壹仟零伍元整", words.text.toString())
        // Reset so the copy tap is not dropped by the click throttle.
        a.mLastClickTime = 0
        a.findViewById<View>(R.id.textCopy).performClick()
        assertEquals("壹仟零伍元整", clipboard())
        TestHost.settle { toast() != null }
        assertEquals("已经复制到粘贴板", toast())

        // zero, 万/亿 groups, 角/分 (later digits dropped), past the int range, rejected input
        mapOf("0" to "零元整", "120000" to "壹拾贰万元整", "100010000" to "壹亿零壹万元整", "1.05" to "壹元零伍分",
            "3.456" to "叁元肆角伍分", "12345678901" to "壹佰贰拾叁亿肆仟伍佰陆拾柒万捌仟玖佰零壹元整", "." to "", "-" to "")
            .forEach { (typed, shown) ->
                field.setText(typed)
                // The typed text is the failure message. 3.456 keeps 角 and 分 and drops the 6,
                // 12345678901 is past the int range and still converts, and "." or "-" leave the
                // words empty.
                assertEquals(typed, shown, words.text.toString())
            }
    }

    @Test
    fun simplifiedTraditionalBothWaysAndCopy() {
        val a = Robolectric.buildActivity(TCActivity::class.java).setup().get()
        val field = a.findViewById<EditText>(R.id.edNumber)
        val out = a.findViewById<TextView>(R.id.uppercaseAmount)
        val menu = a.findViewById<TextView>(R.id.textMenu)
        field.setText("学习爱国")
        assertEquals("學習愛國", out.text.toString())
        // The menu toggles direction, and its label names the current one.
        menu.performClick()
        assertEquals("繁转简", menu.text.toString())
        field.setText("學習愛國")
        assertEquals("学习爱国", out.text.toString())
        // A long press on the output copies it.
        out.performLongClick()
        assertEquals("学习爱国", clipboard())
        menu.performClick()
        assertEquals("简转繁", menu.text.toString())
        // Switching back converts the text already in the field without new input.
        assertEquals("學習愛國", out.text.toString())
    }

    @Test
    fun strokeOrderRulesShow() {
        Robolectric.buildActivity(StrokeOrderRuleActivity::class.java).setup()
        assertTrue(shownText("1. 先横后竖").isShown)
    }

    @Test
    fun fuzzyLookupShowsTraditionalAndPinyin() {
        TestHost.serve()
        val a = Robolectric.buildActivity(NewSearchActivity::class.java).setup().get()
        val field = a.findViewById<EditText>(R.id.et_text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestHost.settle { toast() != null }
        assertEquals("您还未输入文字！", toast())

        // an unknown word: the empty view, the loading dialog closed
        field.setText("qqzz")
        a.mLastClickTime = 0
        a.findViewById<View>(R.id.iv_search).performClick()
        // The loading dialog must close on an empty result too.
        assertTrue(TestHost.settle { !loadingShown() })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.fl_empty).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.llNext).visibility)

        field.setText("学习")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(TestHost.settle { a.findViewById<View>(R.id.llNext).visibility == View.VISIBLE })
        assertFalse(loadingShown())
        assertEquals("學習", a.findViewById<TextView>(R.id.textMore).text.toString())
        assertEquals("xué xí", a.findViewById<TextView>(R.id.textNext).text.toString())
        // Reset so tapping the result is not dropped by the click throttle.
        a.mLastClickTime = 0
        a.findViewById<View>(R.id.llNext).performClick()
        assertEquals(DetailsWordsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
