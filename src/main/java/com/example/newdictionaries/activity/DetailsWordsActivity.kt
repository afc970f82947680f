/*
 * Shows the details of a multi-character word. initView reads the word from the "KEY_" extra,
 * draws one DetailsTitleTextView per character and sets up the pager and tabs. upNetError then
 * either shows the no-network panel or calls loadWord. A successful load fills the pinyin, shows
 * the voice control only when there is a sound URL, and passes the content to the pager adapter; a
 * failure goes through onLoadFinished(2). The audioUrl stored by the load is later played through
 * mediaPlayer, which playAudio replaces each time and onDestroy releases.
 */
package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import app.ui.helper.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.example.newdictionaries.adapter.DetailsPagerAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.DetailsCharacterModel
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.utils.CustomTab
import com.example.newdictionaries.utils.DetailsTitleTextView
import com.zss.zhzd.R
import java.io.IOException

class DetailsWordsActivity : Baseactivity(), ViewPager.OnPageChangeListener
{
    var pagerAdapter: DetailsPagerAdapter? = null
    // Null until a load succeeds; the click handler ignores taps while it is null or empty.
    var audioUrl: String? = null
    // Empty until initView fills it, and used as the collect key and the load token.
    private var  word =""
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    override fun getPageType(): Int {
        return 2
    }

    override fun getTitleText(): String {
        return "详情"
    }

    private fun onLoadFinished(types: Int) {
        // Only type 2 (a failed load) notifies the adapter, so the definitions page shows its
        // empty state.
        if (types == 2) {
            pagerAdapter?.notifyDataLoaded()
        }
        super.hideLoading()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun startSharedTransition(
            item: String?,
            transitionView: View?
    ) {
        // Both arguments are asserted non-null before being forwarded along with this activity as
        // the origin.
        DetailsCharacterActivity.startDetailActivity(this, transitionView!!, item!!, 5)
    }

    override fun onDestroy() {
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_right -> {
                // The type argument is "2" here; the icon is then set from the flag read back from
                // the database.
                DBHelp.saveCollectSqlQL(word, "2")
                findViewById<ImageView>(R.id.iv_right).isSelected = DBHelp.isCollect(word)
            }
            // The voice control and the pinyin text both play the same audioUrl.
            R.id.vl_voice, R.id.tv_pinyin -> {
                LogUtils.d(" ---------- ssss $audioUrl")
                if (TextUtils.isEmpty(audioUrl)) {
                    return
                }
                playAudio(audioUrl)
            }
            // Retrying re-runs initView, which rebuilds the title views and adapter and repeats
            // the network check.
            R.id.tv_shuaxin -> initView()
        }
    }

    override fun onPageSelected(position: Int) {
        findViewById<CustomTab?>(R.id.tab)!!.setSelectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

     override fun initView() {
        super.initView()
         setOnClick(findViewById(R.id.iv_right))
         setOnClick(findViewById(R.id.tv_pinyin))
         setOnClick(findViewById(R.id.iv_back))
         setOnClick(findViewById(R.id.vl_voice))
         setOnClick(findViewById(R.id.tv_shuaxin))

         // Calling toString on a missing extra yields the text "null", so word is never null.
         word = intent.getStringExtra("KEY_").toString()
         findViewById<ImageView>(R.id.iv_right).isSelected = DBHelp.isCollect(word)
         // The container is cleared before rebuilding, so a retry does not duplicate the title
         // views.
         findViewById<LinearLayout>(R.id.ll_layout).removeAllViews()
         // Splits by UTF-16 unit: a three-character word gives three views, each from substring(i,
         // i + 1).
         for (i in 0 until word.length) {
             findViewById<LinearLayout>(R.id.ll_layout).addView(DetailsTitleTextView(this, word.substring(i, i + 1)))
         }
         pagerAdapter = DetailsPagerAdapter(supportFragmentManager, 2, word)
         findViewById<ViewPager>(R.id.vp_pager).adapter = pagerAdapter
         findViewById<ViewPager>(R.id.vp_pager).addOnPageChangeListener(this)
         findViewById<CustomTab>(R.id.tab).setListener(object : CustomTab.TabListener {
             override fun onTabSelected(index: Int) {
                 findViewById<ViewPager>(R.id.vp_pager).currentItem = index
             }

             // The write button does nothing on this screen.
             override fun onWriteClick() {}
         })
         upNetError()
         // Back simply finishes here, without the transition that DetailsCharacterActivity uses.
         findViewById<View>(R.id.iv_back).setOnClickListener { v: View? -> finish() }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_details2
    }

    private fun upNetError() {
        //1 表示没有网络
        if (NetworkUtils.getNetworkType(this) == 1) {
            findViewById<LinearLayout>(R.id.ll_no_net).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_show_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_no_net).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_show_layout).visibility = View.VISIBLE
            loadWord(word)
        }
    }

    private fun loadWord(token: String) {
        showLoading()
        // The model type is nullable in this callback, unlike in DetailsCharacterActivity.
        ContentRepository.create().loadCharacterInfo(token, object : ValidateCallback<DetailsCharacterModel?> {
            override fun onValidated(detailsCharacterModel: DetailsCharacterModel?, s: String?) {
                runOnUiThread(Runnable {
                    // This bare !! asserts the model is non-null, and the smart cast then lets the
                    // following lines use it directly.
                    detailsCharacterModel!!
                    audioUrl = detailsCharacterModel.shengyin
                    findViewById<TextView>(R.id.tv_pinyin).text = detailsCharacterModel.pinyin
                    if (!TextUtils.isEmpty(detailsCharacterModel.shengyin)) {
                        findViewById<ConstraintLayout>(R.id.vl_voice).visibility = View.VISIBLE
                    } else {
                        findViewById<ConstraintLayout>(R.id.vl_voice).visibility = View.GONE
                    }
                    // Passes content and miyu first, pinyin in the third slot, an empty pinyins
                    // list and bushou last.
                    pagerAdapter!!.setDetails(detailsCharacterModel.content, detailsCharacterModel.miyu, detailsCharacterModel.pinyin, arrayListOf(), detailsCharacterModel.bushou)
                    // Type 1 only hides loading through the base class.
                    onLoadFinished(1)
                    hideLoading()
                })
            }

            override fun onFailed(token: String?) {
                onLoadFinished(2)
                hideLoading()
            }
        })
    }

    // Same flow as in DetailsCharacterActivity: a fresh player, a route-resolved URL, asynchronous
    // preparation and start in the prepared listener, with an IOException printed and the sound
    // skipped.
    private fun playAudio(url: String?) {
        releasePlayer()
        try {
            mediaPlayer!!.setDataSource(ApiClient.route(url))
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener(
                    MediaPlayer.OnPreparedListener { runOnUiThread { mediaPlayer!!.start() } })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Whatever the prior state, the field afterwards holds a new, unprepared MediaPlayer.
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
        }
        mediaPlayer = MediaPlayer()
    }


}
