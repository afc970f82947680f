/*
 * Shows the details of a single character. initView reads the character from the "KEY_" extra,
 * wires up the pager and tabs, and then upNetError either shows the no-network panel or calls
 * loadCharacter. loadCharacter fetches a DetailsCharacterModel and, on the UI thread, fills the
 * header fields, adds one SpellTextView per pinyins entry and hands the page content to the pager
 * adapter. Tapping a SpellTextView calls back into onSpellClicked, which plays audio through the
 * shared mediaPlayer field. The companion functions send one-character titles here and longer
 * titles to DetailsWordsActivity.
 */
package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import android.app.ActivityOptions
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import app.ui.helper.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.example.newdictionaries.adapter.DetailsPagerAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.DateUtils
import com.example.newdictionaries.ben.DetailsCharacterModel
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.utils.CustomTab
import com.example.newdictionaries.utils.SpellTextView
import com.umeng.analytics.MobclickAgent
import com.zss.zhzd.R
import java.io.IOException

class DetailsCharacterActivity : Baseactivity(), SpellTextView.SpellClickListener,
    ViewPager.OnPageChangeListener {
    /**
     * Set from the "KEY_" extra in initView and used as the key for the collect flag, the pager
     * adapter and the load; upNetError dereferences it with !!, so the extra must be present.
     */
    var character: String? = null
    var pagerAdapter: DetailsPagerAdapter? = null
    /**
     * Null until a load succeeds, when it takes the model's bishun value; onWriteClick passes it
     * to WriteActivity as "url".
     */
    var detailUrl: String? = null
    /**
     * releasePlayer replaces this player before every playback, and onDestroy nulls it, so the !!
     * calls here assume no playback is requested after destroy.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Callback from each SpellTextView added in loadCharacter; the URL is the one that view
     * supplies, and playback is posted to the UI thread.
     */
    override fun onSpellClicked(url: String) {
        runOnUiThread { playAudio(url) }
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Receives clicks from the three views that initView registers through setOnClick.
     */
    override fun onNoDoubleClick(view: View) {
        when (view.id) {
            R.id.iv_back -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
            R.id.iv_right -> {
                // The type argument is "1" here and "2" in DetailsWordsActivity; the icon is then
                // set from the stored flag read back through isCollect rather than by flipping its
                // current state.
                DBHelp.saveCollectSqlQL(character, "1")
                findViewById<View>(R.id.iv_right).isSelected = DBHelp.isCollect(character)
            }
            // Retrying runs the whole setup again: the extra is re-read, a new adapter is built
            // and the network check runs once more, which starts a fresh load.
            R.id.tv_shuaxin -> initView()
            else -> {}
        }
    }

    /**
     * Swiping the pager updates the tab; onTabSelected in initView handles the opposite direction.
     */
    override fun onPageSelected(position: Int) {
        findViewById<CustomTab>(R.id.tab).setSelectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onResume() {
        super.onResume()
        // The safe call skips the refresh while no adapter has been built yet.
        pagerAdapter?.refresh()
    }

    override fun getPageType(): Int {
        return 2
    }

    override fun getTitleText(): String {
        return "详情"
    }

    override fun initView() {
        super.initView()
        character = intent.getStringExtra("KEY_")
        // Mode 1 is passed with the character; DetailsWordsActivity builds the same adapter with 2
        // and the word.
        pagerAdapter = DetailsPagerAdapter(supportFragmentManager, 1, character)
        findViewById<ViewPager>(R.id.vp_pager).adapter = pagerAdapter
        setOnClick(findViewById(R.id.iv_right))
        setOnClick(findViewById(R.id.tv_shuaxin))
        setOnClick(findViewById(R.id.iv_back))
        findViewById<TextView>(R.id.title1).text = character
        findViewById<View>(R.id.iv_right).isSelected = DBHelp.isCollect(character)
        findViewById<ViewPager>(R.id.vp_pager).addOnPageChangeListener(this)
        findViewById<CustomTab>(R.id.tab).setListener(object : CustomTab.TabListener {
            override fun onTabSelected(index: Int) {
                findViewById<ViewPager>(R.id.vp_pager).currentItem = index
            }

            // detailUrl is still null here if the load has not succeeded yet.
            override fun onWriteClick() {
                val intent = Intent(this@DetailsCharacterActivity, WriteActivity::class.java)
                intent.putExtra("name", character)
                intent.putExtra("url", detailUrl)
                startActivity(intent)
            }
        })
        upNetError()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_details
    }

    private fun upNetError() {
        //1 表示没有网络
        if (NetworkUtils.getNetworkType(this) == 1) {
            findViewById<LinearLayout>(R.id.ll_no_net).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_show_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_no_net).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_show_layout).visibility = View.VISIBLE
            loadCharacter(character!!)
        }
    }

    @RequiresApi(21)
    fun startSharedTransition(title: String, v: View) {
        startDetailActivity(this, v, title, 5)
    }

    /**
     * Loading stays visible until one of the two callbacks runs, and both of them hide it.
     */
    fun loadCharacter(token: String) {
        showLoading()
        ContentRepository.create().loadCharacterWithRadicals(
            token,
            object : ValidateCallback<DetailsCharacterModel> {
                override fun onValidated(
                    detailsCharacterModel: DetailsCharacterModel,
                    s: String?
                ) {
                    runOnUiThread {
                        // The container is cleared first, so a retry through tv_shuaxin does not
                        // add a second set of pinyin views.
                        findViewById<LinearLayout>(R.id.ll_add_view).removeAllViews()
                        findViewById<TextView>(R.id.tv_bushou).text = detailsCharacterModel.bushou
                        findViewById<TextView>(R.id.tv_bihua).text = detailsCharacterModel.bihua
                        findViewById<TextView>(R.id.tv_wubi).text = detailsCharacterModel.wubi
                        // One view per reading: a model with two pinyins entries produces two
                        // SpellTextViews, each reporting its clicks to this activity.
                        for (pinyinsBeanList in detailsCharacterModel.pinyins) {
                            findViewById<LinearLayout>(R.id.ll_add_view).addView(
                                SpellTextView(
                                    this@DetailsCharacterActivity,
                                    pinyinsBeanList,
                                    this@DetailsCharacterActivity
                                )
                            )
                        }
                        detailUrl = detailsCharacterModel.bishun
                        // The first tab is the basic meaning, the second the detailed one.
                        pagerAdapter!!.setDetails(
                            detailsCharacterModel.d.getOrNull(0)?.html ?: "",
                            detailsCharacterModel.d.getOrNull(1)?.html ?: "",
                            "",
                            detailsCharacterModel.pinyins,
                            detailsCharacterModel.miyu
                        )

                        hideLoading()
                    }
                }

                override fun onFailed(token: String?) {
                    hideLoading()
                    LogUtils.d(" ------------- $token")
                }
            })
    }

    /**
     * releasePlayer first provides a fresh idle player. The URL is resolved through
     * ApiClient.route, prepareAsync returns at once, and start runs only when the prepared
     * listener fires. An IOException from setDataSource is printed and nothing plays.
     */
    private fun playAudio(url: String?) {
        releasePlayer()
        try {
            mediaPlayer!!.setDataSource(ApiClient.route(url))
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener {
                runOnUiThread {
                    mediaPlayer!!.start()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Whatever the prior state, the field afterwards holds a new, unprepared MediaPlayer.
     */
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
        }
        mediaPlayer = MediaPlayer()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Both launchers pass the title under "KEY_", which each detail activity's initView reads
     * back.
     */
    companion object {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        fun startDetailActivity(
            activity: FragmentActivity,
            view: View,
            title: String,
            i: Int
        ) {
            // An empty title opens nothing.
            if (TextUtils.isEmpty(title)) {
                return
            }
            var intent: Intent? = null
            // Routing depends only on length: a one-character title opens this activity, and a
            // two-character title opens DetailsWordsActivity.
            intent = if (title.length == 1) {
                Intent(activity, DetailsCharacterActivity::class.java)
            } else {
                Intent(activity, DetailsWordsActivity::class.java)
            }
            intent.putExtra("KEY_", title)
            // The passed view becomes the shared element under the transition name
            // "transitionItem".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, view, "transitionItem").toBundle()
                )
            } else {
                activity.startActivity(intent)
            }
        }

        /**
         * Routes titles the same way as startDetailActivity, but first records analytics event "3"
         * with the title and the time from DateUtils.getDateHMS.
         */
        @JvmStatic
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        fun startDetailWithAnalytics(
            activity: FragmentActivity,
            title: String,
            view: View
        ) {
            val map: MutableMap<String, Any> = HashMap()
            map["title"] = title
            var intent: Intent? = null
            intent = if (title.length == 1) {
                Intent(activity, DetailsCharacterActivity::class.java)
            } else {
                Intent(activity, DetailsWordsActivity::class.java)
            }
            val dateHMS = DateUtils.getDateHMS()
            map["date"] = dateHMS
            MobclickAgent.onEventObject(activity, "3", map)
            intent.putExtra("KEY_", title)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, view, "transitionItem").toBundle()
                )
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
