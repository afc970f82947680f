package com.example.newdictionaries

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.loader.ApiClient
import com.example.newdictionaries.activity.DetailsActivity
import com.example.newdictionaries.activity.HomeActivity
import com.example.newdictionaries.ben.EnglishBen
import com.example.newdictionaries.db.DBHelp
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class WordsTest {
    /**
     * Every data source MediaPlayer is handed, in order.
     */
    private val played = ArrayList<DataSource>()
    private lateinit var home: HomeActivity
    private val rows get() = home.pages[2].requireView().findViewById<RecyclerView>(R.id.rv_list)

    @Before
    fun setUp() {
        TestHost.serve()
        // Records each source and accepts any audio: 1000 ms long, no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ds -> played.add(ds); ShadowMediaPlayer.MediaInfo(1000, 0) }
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Reset so the tab tap right after start is not dropped.
        home.mLastClickTime = 0
        home.findViewById<View>(R.id.tab3).performClick()
        idleFrames()
    }

    /**
     * Built through ApiClient.route, the same way the app builds its voice URLs, so the two
     * compare equal.
     */
    private fun voice(word: String) = DataSource.toDataSource(ApiClient.route("http://dict.youdao.com/dictvoice?audio=$word"))

    @Test
    fun wordListShowsTwentyWordsWithMeaningsAndPlaysOne() {
        assertEquals(20, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        assertEquals("abandon", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("v.放弃；抛弃  n.放纵", first.findViewById<TextView>(R.id.tv_content).text.toString())
        first.findViewById<View>(R.id.iv_play).performClick()
        assertTrue(TestHost.settle { played.isNotEmpty() })
        // Only the latest source counts; earlier plays may be in the list.
        assertEquals(voice("abandon"), played.last())
    }

    @Test
    fun wordPageShowsMeaningsSensesByTypeAndPlays() {
        rows.getChildAt(0).findViewById<View>(R.id.layout).performClick()
        val page = Robolectric.buildActivity(DetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleFrames()
        assertEquals("abandon", page.findViewById<TextView>(R.id.tv_yingyu).text.toString())
        assertEquals("/əˈbændən/", page.findViewById<TextView>(R.id.tv_yinbiao).text.toString())
        // Each part of speech is on its own line here, while the list row joins them with two
        // spaces.
        assertEquals("v.放弃；抛弃\nn.放纵", page.findViewById<TextView>(R.id.tv_zhongshi).text.toString())
        // a header (短语, 近义词) starts each group of senses
        assertEquals(listOf("短语", "abandon oneself to", "沉溺于", "abandon hope", "放弃希望", "近义词", "give up", "放弃", "desert", "抛弃"),
            page.findViewById<RecyclerView>(R.id.rv_list).shownTexts())
        page.findViewById<View>(R.id.iv_play).performClick()
        assertTrue(TestHost.settle { played.isNotEmpty() })
        assertEquals(voice("abandon"), played.last())
    }

    @Test
    fun wordsImportOnceAndAWordWithoutSensesShowsNone() {
        val count = LitePal.findAll(EnglishBen::class.java).size
        assertEquals(20, DBHelp.getAllCET4(RuntimeEnvironment.getApplication()).size)
        // A second getAllCET4 call must not import again, so the row count stays the same.
        assertEquals(count, LitePal.findAll(EnglishBen::class.java).size)
        val word = LitePal.where("d = ?", "knowledge").find(EnglishBen::class.java)[0]
        val intent = android.content.Intent(home, DetailsActivity::class.java).putExtra(DetailsActivity.DETAILS_DATA, word)
        val page = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        assertEquals("knowledge", page.findViewById<TextView>(R.id.tv_yingyu).text.toString())
        // No senses, so no rows at all, not even headers.
        assertEquals(0, page.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
    }
}
