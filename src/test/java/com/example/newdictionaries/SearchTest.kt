package com.example.newdictionaries

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.baidu.ocr.ui.camera.CameraActivity
import com.example.newdictionaries.activity.*
import com.example.newdictionaries.adapter.SearchAdapter1
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.utils.MyProgressDialog
import com.zhy.view.flowlayout.TagFlowLayout
import com.zss.zhzd.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Every view shown, in every window (activities, dialogs, popups). */
fun shown(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }
    .flatMap { walk(it) }.filter { it.isShown }

/**
 * Depth first, each parent before its children; hidden views are listed too, so shown() drops them
 * by isShown.
 */
fun walk(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()

/** The text view showing this text (topmost window), once laid out. */
fun shownText(text: String): TextView {
    // A lambda rather than a value: each call walks the windows again, so views added while
    // settling are found.
    val find = { shown().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text } }
    // Waits at most five seconds; if the text never appears, find() is null and the !! below
    // throws.
    TestHost.settle(5000) { find() != null }
    return find()!!
}

/** The texts of a list's rows on screen (view id in a row). */
fun rows(a: Activity, list: Int, id: Int): List<String> = a.findViewById<RecyclerView>(list).let { rv ->
    later(20) // the next frame lays the list out
    (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
}

/**
 * A toast built from a custom view has no plain text, so the first TextView inside it, in walk
 * order, is read instead. Null when no toast was shown.
 */
fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
    ShadowToast.getTextOfLatestToast()?.toString() ?: t.view?.let { walk(it) }?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
}

/** Lets the main looper's clock move on (delayed posts, animations). */
fun later(ms: Long = 100) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

/**
 * Robolectric keeps every dialog ever shown in this list, so only ones still showing count.
 */
fun loadingShown() = ShadowDialog.getShownDialogs().any { it is MyProgressDialog && it.isShowing }

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Runs before each test, so every screen started here reads the server URL from app.server.
     */
    @Before
    fun serve() {
        TestHost.serve()
    }

    private fun box(a: Activity) = a.findViewById<EditText>(R.id.et_text)

    /**
     * Taps the first row only. The click goes to ll_layout inside the row.
     */
    private fun tapRow(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(R.id.ll_layout).performClick()

    /**
     * setClass makes any plain Intent target SearchActivity, so extras such as TYPE or camera can
     * be passed without naming a component.
     */
    private fun start(i: Intent) = Robolectric.buildActivity(SearchActivity::class.java, i.setClass(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup().get()

    /**
     * Takes the next started intent off the queue, so a second call sees the one after it; throws
     * when nothing was started.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity.component!!.className

    @Test
    fun liveSearchOpensResultsAndKeepsThemInHistory() {
        // Reaches SearchActivity through the home search field, so it gets the intent Home really
        // sends.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_edtext).performClick()
        var search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        box(search).setText("春")
        // Results arrive asynchronously; settle polls for up to the default 15 s.
        assertTrue(TestHost.settle { rows(search, R.id.rv_list, R.id.tv_z).isNotEmpty() })
        assertEquals("春", rows(search, R.id.rv_list, R.id.tv_z)[0])
        tapRow(search)
        assertEquals(DetailsCharacterActivity::class.java.name, started(search))
        Thread.sleep(5)

        search = start(Intent()) // its page opened with a transition that never ends here
        box(search).setText("春晓")
        assertTrue(TestHost.settle { rows(search, R.id.rv_list, R.id.tv_z) == listOf("春晓") })
        assertEquals("(孟浩然)", rows(search, R.id.rv_list, R.id.tv_p)[0])
        tapRow(search)
        val poem = shadowOf(search).nextStartedActivity
        assertEquals(PoemActivity::class.java.name, poem.component!!.className)
        // The author comes without the brackets the row shows, for example 孟浩然 for "(孟浩然)".
        assertEquals(listOf("春晓", "孟浩然", "3"), listOf("KEY", "KEY2", "KEY3").map { poem.getStringExtra(it) })

        // empty box: the history, newest first; a tag opens its page; clear empties it
        box(search).setText("")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.ll_lishi).visibility)
        val tags = search.findViewById<TagFlowLayout>(R.id.id_flowlayout)
        // Newest first: 春晓 was searched after 春.
        assertEquals(listOf("春晓", "春"), (0 until tags.childCount).map { tags.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        // Index 1 is 春, a single character, so its tag opens the character page.
        tags.getChildAt(1).performClick()
        assertEquals(DetailsCharacterActivity::class.java.name, started(search))
        // Reset so this tap is not dropped as too soon after the tag tap.
        search.mLastClickTime = 0
        search.findViewById<View>(R.id.iv_clear).performClick()
        assertEquals(View.GONE, search.findViewById<View>(R.id.ll_lishi).visibility)
        // Clearing also empties the stored history, not just the shown tags.
        assertTrue(DBHelp.getHistorySQL().isEmpty())
    }

    @Test
    fun typeFiltersEmptyBoxAndNoResult() {
        // TYPE 3 limits results to poem types, and the hint changes with it.
        val poems = start(Intent().putExtra("TYPE", 3))
        assertEquals("请输入字或拼音", box(poems).hint)
        // poem types only; the word itself, which has a pinyin page, goes first
        box(poems).setText("春天")
        // Read once: the settle below only passes if the adapter fills this same list.
        val data = (poems.findViewById<RecyclerView>(R.id.rv_list).adapter as SearchAdapter1).data
        assertTrue(TestHost.settle { data.isNotEmpty() })
        // name and type are lists; only their first entries are checked.
        assertEquals(listOf("春天"), data[0].name)
        assertEquals(listOf("idiom"), data[0].type)
        assertTrue(data.drop(1).all { it.type[0] == "poem" || it.type[0] == "poemline" })

        val search = start(Intent())
        // The search action on an empty box shows a toast instead of searching.
        box(search).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        TestHost.settle { toast() != null }
        assertEquals("您还未输入文字！", toast())
        box(search).setText("qqzz")
        assertTrue(TestHost.settle { search.findViewById<View>(R.id.fl_empty).visibility == View.VISIBLE })
        assertEquals("没有检索到东西", search.findViewById<TextView>(R.id.tv_error).text.toString())
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_list).visibility)
    }

    /** The camera stand-in takes the picture (camera.picture) and returns it. */
    private fun takePicture(search: Activity, picture: String?) {
        // The property is process-wide; clearing it makes the camera use its own sample picture,
        // which holds two lines.
        if (picture == null) System.clearProperty("camera.picture") else System.setProperty("camera.picture", picture)
        // The search screen must already have started the camera for a result.
        val request = shadowOf(search).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        // Passes back whatever result code the camera set.
        shadowOf(search).receiveResult(request.intent, shadowOf(camera).resultCode, null)
    }

    /**
     * Pictures are test resources under /ocr; the !! throws if one is missing from the classpath.
     */
    private fun picture(name: String) = File(javaClass.getResource("/ocr/$name")!!.toURI()).path

    @Test
    fun photoLookupReadsLinesOfAPicture() {
        // the camera button asks for the permission through the explainer first
        val search = start(Intent())
        search.findViewById<View>(R.id.iv_camera).performClick()
        // The explainer is a dialog in its own window; shownText finds its button there.
        shownText("开启权限").performClick()
        val asked = shadowOf(search).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // 0 is PERMISSION_GRANTED.
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))

        // one line goes into the box and is searched
        takePicture(search, picture("one-line.png"))
        // Reading a picture can be slow, hence 30 s.
        assertTrue(TestHost.settle(30000) { rows(search, R.id.rv_list, R.id.tv_z).isNotEmpty() })
        assertEquals("中国", box(search).text.toString())
        assertEquals("中国", rows(search, R.id.rv_list, R.id.tv_z)[0])

        // several lines: a dialog picks one (the stand-in's own sample holds two)
        search.mLastClickTime = 0
        search.findViewById<View>(R.id.iv_camera).performClick()
        takePicture(search, null)
        assertTrue(TestHost.settle(30000) { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("中国", "汉字"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        // Position 1 picks the second line, 汉字, which then fills the box.
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals("汉字", box(search).text.toString())

        // no line, and a picture the reader fails on: the empty view
        for (p in listOf(picture("blank.png"), File.createTempFile("pic", ".png").apply { writeText("not a picture") }.path)) {
            // Fill the list first, so the empty view below comes from the picture and is not left
            // over from earlier.
            box(search).setText("春")
            assertTrue(TestHost.settle { search.findViewById<View>(R.id.rv_list).visibility == View.VISIBLE })
            // Opens the camera directly, past the button and its click throttle; the permission is
            // already granted.
            search.openCamera()
            takePicture(search, p)
            assertTrue(TestHost.settle(30000) { search.findViewById<View>(R.id.fl_empty).visibility == View.VISIBLE })
            assertEquals(View.GONE, search.findViewById<View>(R.id.rv_list).visibility)
        }

        // camera mode (the home tile): cancelling the camera closes the screen
        val cameraMode = start(Intent().putExtra("camera", "camera"))
        val request = shadowOf(cameraMode).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, request.intent.component!!.className)
        shadowOf(cameraMode).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // In camera mode a cancelled camera finishes the screen.
        assertTrue(cameraMode.isFinishing)
    }
}
