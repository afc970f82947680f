package com.example.newdictionaries

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.newdictionaries.activity.ConditionQueryActivity
import com.example.newdictionaries.activity.DetailsCharacterActivity
import com.example.newdictionaries.activity.HomeActivity
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConditionQueryTest {
    private lateinit var page: ConditionQueryActivity
    /**
     * Getters, so each use finds the view in the current page; open() replaces page in every test.
     */
    private val left get() = page.findViewById<RecyclerView>(R.id.rv_list)
    private val sticky get() = page.findViewById<TextView>(R.id.tv_sub_title1)

    @Before
    fun setUp() {
        // The served content and imported data must be in place before open() builds any page.
        TestHost.serve()
        TestHost.importData()
    }

    /** Opens the look-up as the home page's button does. */
    private fun open(button: Int, title: String) {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(button).performClick()
        // The look-up is built from the intent the home button started, so it receives the same
        // extras the home page sends.
        page = Robolectric.buildActivity(ConditionQueryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Lets the lists lay out their rows before the title and sticky header are read.
        idleFrames()
        assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** The right grid's texts, as shown. */
    private fun grid(): List<String> {
        // Idles first so rows from the latest tap are bound before their texts are read.
        idleFrames()
        return page.findViewById<RecyclerView>(R.id.rv_list_1).shownTexts()
    }

    private fun tapLeft(text: String) {
        // A text that is not shown fails here on the !! rather than passing without a click.
        left.withText(text)!!.performClick()
    }

    @Test
    fun pinyinShowsFirstSyllableThenTheChosenOneAndOpensACharacter() {
        open(R.id.tv_pinyin, "拼音查询")
        assertEquals("A", sticky.text.toString())
        assertEquals(listOf("a", "ā", "阿"), grid().take(3))
        tapLeft("ai")
        assertEquals(listOf("ai", "ài", "爱"), grid().take(3))
        // the group's row bound again after a scroll keeps the chosen syllable
        left.scrollBy(0, left.height * 3)
        idleFrames()
        left.scrollBy(0, -left.height * 3)
        idleFrames()
        assertTrue(left.withText("ai")!!.isSelected)
        assertFalse(left.withText("a")!!.isSelected)
        // The TextView's parent is the cell that takes the click.
        val cell = page.findViewById<RecyclerView>(R.id.rv_list_1).withText("爱")!!.parent as View
        cell.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(DetailsCharacterActivity::class.java.name, intent.component!!.className)
        assertEquals("爱", intent.getStringExtra("KEY_"))
    }

    @Test
    fun radicalShowsCharactersUnderTheRadical() {
        open(R.id.tv_bushou, "部首查询")
        assertEquals("1画", sticky.text.toString())
        assertEquals(listOf("3画", "zhōng", "中"), grid().take(3))
        tapLeft("3画")
        idleFrames()
        tapLeft("大")
        assertTrue(grid().first().endsWith("画"))
        assertTrue(grid().size > 2)
    }

    @Test
    fun strokesKeyOnFirstStrokeAndTheGroupsCount() {
        open(R.id.tv_bihua, "笔画查询")
        assertEquals(listOf("起笔 一", "yī", "一"), grid().take(3))
        // group 4画 opens with its first key 一4; its key 丿 is looked up as 丿4
        tapLeft("4画")
        idleFrames()
        assertEquals("起笔 一", grid().first())
        tapLeft("丿")
        assertEquals(listOf("起笔 丿", "shǒu", "手"), grid().take(3))
    }

    @Test
    fun groupsToggleFollowTheScrollAndMayBeEmpty() {
        open(R.id.tv_pinyin, "拼音查询")
        tapLeft("ai")
        val before = grid()
        // the selected group tapped again: no group selected, the grid stays
        tapLeft("A")
        // -1 means no group is selected.
        assertEquals(-1, page.fatherAdapter!!.selectedPosition)
        assertEquals(before, grid())
        tapLeft("A")
        assertEquals(0, page.fatherAdapter!!.selectedPosition)
        // the sticky title names the first visible group and selects it
        left.scrollBy(0, left.height * 2)
        idleFrames()
        val first = page.layoutManager!!.findFirstVisibleItemPosition()
        assertTrue(first > 0)
        assertEquals(page.leftItems!![first].l, sticky.text.toString())
        sticky.performClick()
        idleFrames()
        assertEquals(first, page.fatherAdapter!!.selectedPosition)
        assertEquals(page.leftItems!![first].d[0].p, grid().first())
        // a key with no characters empties the grid
        page.onChildClick(0, "xyz")
        assertEquals(emptyList<String>(), grid())
    }
}
