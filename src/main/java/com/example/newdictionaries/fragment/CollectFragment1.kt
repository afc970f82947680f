/*
 * Lists the same database words through BaseListFragment with a quick adapter, and adds playback
 * of each word's pronunciation. A tap on a row body opens DetailsActivity, and a tap on the play
 * icon streams audio for that word. A new MediaPlayer is made for every playback, and the last one
 * is stopped and released in onDestroy.
 */
package com.example.newdictionaries.fragment

import app.content.loader.ApiClient
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.activity.DetailsActivity
import com.example.newdictionaries.base.BaseListFragment
import com.example.newdictionaries.ben.EnglishBen
import com.example.newdictionaries.db.DBHelp
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.fragment_collect1.*
import java.io.IOException

class CollectFragment1 : BaseListFragment<EnglishBen>() {
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    override fun initView() {
        super.initView()
        // Sizes the `bar` view to the status bar height, so content below it starts under the
        // system bar.
        val layoutParams = bar.getLayoutParams()
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar.setLayoutParams(layoutParams)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collect1
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // The Boolean tells the callback which control was tapped: true for the row body (open
        // details), false for the play icon.
        return LevelAdapte { isContent, item ->
            if (isContent) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra(DetailsActivity.DETAILS_DATA, item)
                startActivityForResult(intent, 0)
            } else {
                playAudio(item.duYin)
            }
        }
    }

    override fun loadData() {
        // Reads all rows and replaces the adapter's list in a single setList call.
        val allCET4 = DBHelp.getAllCET4(activity)
        (listAdapter as LevelAdapte).setList(allCET4)
    }

    class LevelAdapte(var listener: (Boolean, EnglishBen) -> Unit) : BaseQuickAdapter<EnglishBen, BaseViewHolder>(R.layout.item_leve_layout) {
        override fun convert(helper: BaseViewHolder, item: EnglishBen) {
            helper.setText(R.id.tv_content, item.dongMingCi1)
            helper.setText(R.id.tv_title, item.danCi)
            // Listeners are set again on every bind, so a recycled holder always reports the item
            // it currently shows.
            helper.getView<View>(R.id.iv_play).setOnClickListener { listener(false, item)}
            helper.getView<View>(R.id.layout).setOnClickListener { listener(true, item)}
        }
    }

    /**
     * Runs stop, reset and release on the old player, then stores a fresh instance, so the field
     * never points at a released player after this returns.
     */
    private fun releasePlayer() {
        mediaPlayer?.let {
            it.stop()
            it.reset()
            it.release()
        }
        mediaPlayer = MediaPlayer()
    }

    private fun playAudio(url: String) {
        // 停止并释放之前的MediaPlayer资源
        releasePlayer()

        // 初始化新的MediaPlayer
        try {
            // The word's duYin value is passed through ApiClient.route, and the result is used as
            // the stream source.
            mediaPlayer!!.setDataSource(ApiClient.route(url))
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // prepareAsync returns at once, and playback begins only when the prepared callback
            // fires.
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener { m: MediaPlayer? ->
                activity!!.runOnUiThread {
                    mediaPlayer!!.start()
                }
            }
        } catch (e: IOException) {
            // If setting the source fails, the error is only logged and nothing plays.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // 在 Fragment 销毁时停止音频播放
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
