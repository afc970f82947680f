package com.example.newdictionaries

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.content.loader.ApiClient
import com.example.newdictionaries.activity.ConditionQueryActivity
import com.example.newdictionaries.activity.MainActivity
import com.example.newdictionaries.activity.MoreActivity
import com.example.newdictionaries.activity.SearchActivity
import com.example.newdictionaries.activity.SettingActivity
import com.example.newdictionaries.ben.DateUtils
import com.example.newdictionaries.ben.SentenceBen
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.http.DownApkUtils
import com.example.newdictionaries.http.VersionBen
import com.google.gson.Gson
import com.zss.zhzd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * Every source the media player is asked to play, in order.
     */
    private val played = ArrayList<DataSource>()

    @Before
    fun setUp() {
        TestHost.serve()
        // Records each source and reports a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ds -> played.add(ds); ShadowMediaPlayer.MediaInfo(1000, 0) }
        // isExit is static. Clearing it keeps an exit armed by another test from carrying over.
        MainActivity.isExit = false
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun tap(a: MainActivity, id: Int) {
        // Clears the click time, so taps in a row are not dropped as repeats.
        a.mLastClickTime = 0
        a.findViewById<View>(id).performClick()
    }

    /**
     * enforce "1" makes the update forced, and the ignore button is then hidden (checked below).
     * "0" leaves it optional.
     */
    private fun version(v: Int, enforce: String, url: String = "http://hanyu.baidu.com/dict/download/zhzd-$v.apk") =
        Gson().fromJson("""{"version":$v,"upgradetext":"新版 $v","enforce":"$enforce","downloadurl":"$url"}""", VersionBen::class.java)

    @Test
    fun sentenceIsFetchedStoredAndPlayed() {
        val a = start().get()
        assertTrue(TestHost.settle { text(a, R.id.tv_content).isNotEmpty() })
        val stored = DBHelp.findCelebrated()!!
        assertEquals(stored.content, text(a, R.id.tv_content))
        assertEquals(stored.note, text(a, R.id.tv_data))
        tap(a, R.id.tv_video)
        assertTrue(TestHost.settle { played.isNotEmpty() })
        // What plays is the stored sentence's tts path, routed through ApiClient.
        assertEquals(DataSource.toDataSource(ApiClient.route(stored.tts)), played.last())
    }

    @Test
    fun storedSentenceShowsAndPlayWithoutOneIsHarmless() {
        SentenceBen(DateUtils.getDate()).apply { content = "Stored."; note = "存的。" }.save()
        val a = start().get()
        TestHost.settle(1000) { false }
        assertEquals("Stored.", text(a, R.id.tv_content))
        // Opening the screen with today's sentence already stored adds no second row.
        assertEquals(1, LitePal.findAll(SentenceBen::class.java).size)
        // none stored and the fetch fails: 播放 does nothing
        LitePal.deleteAll(SentenceBen::class.java)
        // Nothing is expected to answer on port 9, so the fetch fails.
        System.setProperty("app.server", "http://127.0.0.1:9")
        val b = start().get()
        TestHost.settle(1500) { false }
        tap(b, R.id.tv_video)
        assertTrue(played.isEmpty())
        assertEquals("", text(b, R.id.tv_content))
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val a = start().get()
        val routes = listOf(R.id.tv_pinyin, R.id.tv_bushou, R.id.tv_bihua).map { it to ConditionQueryActivity::class.java } +
            listOf(R.id.ll_edtext to SearchActivity::class.java, R.id.tv_more to MoreActivity::class.java, R.id.iv_right to SettingActivity::class.java)
        routes.forEachIndexed { i, (id, cls) ->
            tap(a, id)
            val intent = shadowOf(a).nextStartedActivity
            assertEquals(cls.name, intent.component!!.className)
            // The first three routes pass TYPE 1, 2 and 3 in that order.
            if (i < 3) assertEquals(i + 1, intent.getIntExtra("TYPE", 0))
        }
        assertEquals("设置", text(Robolectric.buildActivity(SettingActivity::class.java).setup().get(), R.id.tv_title))
        tap(a, R.id.tv_camera)
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        // The permission result is delivered by hand after the grant.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("camera", shadowOf(a).nextStartedActivity.getStringExtra("camera"))
    }

    @Test
    fun updateDialogShowsAndAnIgnoredVersionStaysAway() {
        val a = start().get()
        assertTrue(TestHost.settle { dialog() != null })
        val d = dialog()!!
        assertTrue(d.findViewById<TextView>(R.id.up_content).text.startsWith("1. "))
        d.findViewById<View>(R.id.ignore).performClick()
        assertNull(dialog())
        // After ignore, versions 2 and 1 bring up no dialog, while version 3 does.
        DownApkUtils(a).installDownApk(version(2, "0"))
        DownApkUtils(a).installDownApk(version(1, "0"))
        assertNull(dialog())
        DownApkUtils(a).installDownApk(version(3, "0"))
        assertEquals("新版 3", dialog()!!.findViewById<TextView>(R.id.up_content).text.toString())
    }

    @Test
    fun forcedUpdateDownloadsAndInstallsOrReportsAFailure() {
        val a = start().get()
        assertTrue(TestHost.settle { dialog() != null })
        dialog()!!.dismiss()
        // without the storage permission it is asked for and the progress dialog closes
        DownApkUtils(a).installDownApk(version(3, "1"))
        dialog()!!.findViewById<View>(R.id.upLoad).performClick()
        // The permission request shows up as a started activity carrying
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).nextStartedActivity.action)
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).lastRequestedPermission.requestedPermissions[0])
        assertNull(dialog())
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Allows package installs, so a finished download goes on to the install intent.
        shadowOf(a.packageManager).setCanRequestPackageInstalls(true)
        DownApkUtils(a).installDownApk(version(3, "1"))
        assertEquals(View.GONE, dialog()!!.findViewById<View>(R.id.ignore).visibility)
        dialog()!!.findViewById<View>(R.id.upLoad).performClick()
        // A forced download cannot be cancelled.
        assertEquals(View.GONE, dialog()!!.findViewById<View>(R.id.cancel).visibility)
        assertTrue(TestHost.settle { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("application/vnd.android.package-archive", shadowOf(a).nextStartedActivity.type)
        // This URL is expected to fail to download.
        DownApkUtils(a).installDownApk(version(4, "0", "http://hanyu.baidu.com/dict/download/none"))
        dialog()!!.findViewById<View>(R.id.upLoad).performClick()
        // a failed download closes the progress dialog and installs nothing
        assertTrue(TestHost.settle { dialog() == null })
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun firstBackArmsTheExitForTwoSeconds() {
        val a = start().get()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        assertTrue(MainActivity.isExit)
        // Real waiting: the flag clears without the main looper being advanced. The extra 300 ms
        // is a margin over two seconds.
        Thread.sleep(2300)
        assertFalse(MainActivity.isExit)
    }
}
