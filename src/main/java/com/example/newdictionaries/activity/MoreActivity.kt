/*
 * Shows locally saved sentences, newest first, in a list, and plays their audio or opens a detail
 * dialog for one. The adapter reports taps through two callbacks: a detail request goes to
 * showSentenceLayer and a play request goes to playAudio. The list and the dialog share one
 * MediaPlayer. Each playback discards the previous player first, so only one clip plays at a time,
 * and onDestroy releases it.
 */
package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import app.ads.AdBannerLoader
import android.animation.Animator
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.newdictionaries.adapter.MoreAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.SentenceBen
import com.squareup.picasso.Picasso
import com.zss.zhzd.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper
import java.io.IOException
import kotlinx.android.synthetic.main.activity_more.*
import org.litepal.LitePal

class MoreActivity : Baseactivity() {

    /**
     * playAudio replaces this player on every call and onDestroy sets it to null; the methods here
     * use it with !! and expect it to be non-null.
     */
    private var player: MediaPlayer? = MediaPlayer()
    /**
     * Stops, resets and releases the current player, then creates a fresh one, so a new data
     * source can be set even if the old player was playing or already prepared.
     */
    fun resetPlayer() {
        if (player != null) {
            player!!.stop()
            player!!.reset()
            player!!.release()
        }
        player = MediaPlayer()
    }

    /**
     * Opens a centered, dimmed dialog showing one sentence's picture, content and note; tapping
     * the content text plays the sentence's tts audio through the shared player.
     */
    fun showSentenceLayer(item: SentenceBen) {
        AnyLayer.dialog(this)
            .contentView(R.layout.item_image_layout)
            .gravity(Gravity.CENTER)
            .backgroundDimDefault()
            .contentAnimator(LayerAnimatorProvider())
            .bindData(object : Layer.DataBinder {
                override fun bindData(layer: Layer) {
                    val imageView = layer.getView<ImageView>(R.id.image)
                    Picasso.with(this@MoreActivity).load(ApiClient.route(item.picture2)).into(imageView)
                    val content = layer.getView<TextView>(R.id.content)
                    val notes = layer.getView<TextView>(R.id.notes)
                    content!!.text = item.content
                    notes!!.text = item.note
                    content.setOnClickListener {
                        playAudio(item.tts)
                    }
                }
            })
            .show()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_more
    }

    override fun getTitleText(): String {
        return "更多"
    }


    /**
     * Zoom-and-fade animators used when the sentence dialog enters and leaves.
     */
    class LayerAnimatorProvider : Layer.AnimatorCreator {
        override fun createInAnimator(target: View): Animator {
            return AnimatorHelper.createZoomAlphaInAnim(target)
        }

        override fun createOutAnimator(target: View): Animator {
            return AnimatorHelper.createZoomAlphaOutAnim(target)
        }
    }

    override fun onDestroy() {
        // Frees the player; the field is null afterwards.
        player!!.stop()
        player!!.release()
        player = null
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        iv_right.visibility = View.GONE
        list.layoutManager = LinearLayoutManager(this@MoreActivity)
        val moreAdapter = MoreAdapter(this@MoreActivity,object :MoreAdapter.OnItemListener{
            override fun onShowDetail(sentence: SentenceBen) {
                showSentenceLayer(sentence)
            }

            override fun onPlay(url: String?) {
                playAudio(url)
            }
        })
        list.adapter = moreAdapter
        // Loads every stored SentenceBen through LitePal, sorted by the dateLine column in
        // descending order so the latest entries come first.
        moreAdapter.setList(LitePal.order("dateLine desc").find(SentenceBen::class.java))

        val adBannerLoader = AdBannerLoader()
        adBannerLoader.showBannerAd(adLayout, this)
    }
    fun playAudio(url: String?) {
        resetPlayer()
        try {
            player!!.setDataSource(ApiClient.route(url))
            player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Preparation runs asynchronously, and the listener below starts playback once the
            // player is ready. An IOException from setDataSource is only printed, which leaves the
            // fresh player idle.
            player!!.prepareAsync()
            player!!.setOnPreparedListener {
                runOnUiThread {
                    player!!.start()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
