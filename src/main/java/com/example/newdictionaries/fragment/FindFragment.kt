/*
 * Shows a feed of daily content items in a vertical list and reacts to taps according to each
 * item's type: it plays audio, opens an article or poem screen, or hands a link to the system.
 * loadData fetches the items through ContentRepository and appends them to the FindAdapter on the
 * UI thread. One MediaPlayer is kept in player, and each playback discards it and builds a fresh
 * one.
 */
package com.example.newdictionaries.fragment

import app.content.loader.ApiClient
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.blankj.utilcode.util.BarUtils
import com.example.newdictionaries.activity.ArticleDetalisActivity
import com.example.newdictionaries.activity.PoemActivity
import com.example.newdictionaries.adapter.FindAdapter
import com.example.newdictionaries.base.BaseFragment
import com.example.newdictionaries.ben.SentenceBen
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.fragment_find.*
import java.io.IOException

class FindFragment : BaseFragment() {
    var adapter: FindAdapter? = null

    var player: MediaPlayer? = MediaPlayer()

    override fun getLayoutId(): Int = R.layout.fragment_find

    override fun initView() {
        // The bar view is stretched to the status bar height so the content starts below the
        // status bar.
        val layoutParams = bar.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar.layoutParams = layoutParams
        rv_list.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter reports the tapped item and a second value b, which is passed on only for
        // type 2; types outside 0 to 3 are ignored.
        adapter = FindAdapter { ben, b ->
            when (ben.type) {
                0 -> {
                    playAudio(ben.tts)
                }
                1 -> {
                    ArticleDetalisActivity.start(mContext as FragmentActivity,ben.dateline)
                }
                2 -> {
                    PoemActivity.start2(mContext as FragmentActivity, ben.picture2,b,ben.tts,ben.note,"3")
                }
                3 -> {
                   // Type 3 treats tts as a URI for any app handling ACTION_VIEW; an empty or null
                   // value does nothing.
                   if (!TextUtils.isEmpty(ben.tts)){
                        val intent = Intent()
                       intent.action = "android.intent.action.VIEW"
                       intent.data = Uri.parse(ben.tts)
                       startActivity(intent)
                    }
                }
            }
        }
        rv_list.adapter = adapter
    }

    override fun loadData() {
        ContentRepository.create().loadAllDailyContent(object : ValidateCallback<List<SentenceBen>> {
            override fun onValidated(data: List<SentenceBen>?, code: String?) {
                // The result is posted to the UI thread before the adapter is touched; null data
                // adds nothing, and a failure is silently dropped.
                requireActivity().runOnUiThread{
                    data?.let{
                        adapter!!.addData(it)
                    }
                }
            }

            override fun onFailed(message: String?) {
               
            }
        })
    }

    override fun onDestroy() {
        player!!.stop()
        player!!.release()
        player = null
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun playAudio(path: String?) {
        // Each call starts from a new MediaPlayer, because setDataSource is only accepted in the
        // idle state; this also stops any clip still playing.
        releasePlayer()
        try {
            player!!.setDataSource(ApiClient.route(path))
            player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player!!.prepareAsync()
            // Playback begins only after asynchronous preparation completes.
            player!!.setOnPreparedListener {
                requireActivity().runOnUiThread { player!!.start() }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun releasePlayer() {
        player?.let {
            it.stop()
            it.reset()
            it.release()
        }
        player = MediaPlayer()
    }
}
