package com.example.newdictionaries.activity

import app.content.core.ad.AdBannerLoader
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
import g.a.a.b_2
import g.a.a.e_2
import g.a.a.h.a_2
import java.io.IOException
import kotlinx.android.synthetic.main.activity_more.*
import org.litepal.LitePal

class MoreActivity : Baseactivity() {

    private var player: MediaPlayer? = MediaPlayer()
    fun resetPlayer() {
        if (player != null) {
            player!!.stop()
            player!!.reset()
            player!!.release()
        }
        player = MediaPlayer()
    }

    fun showSentenceLayer(item: SentenceBen) {
        b_2.b(this)
            .p0(R.layout.item_image_layout)
            .v0(Gravity.CENTER)
            .l0()
            .o0(LayerAnimatorProvider())
            .f(object : e_2.k_2 {
                override fun a(layer: e_2) {
                    val imageView = layer.n<ImageView>(R.id.image)
                    Picasso.with(this@MoreActivity).load(item.picture2).into(imageView)
                    val content = layer.n<TextView>(R.id.content)
                    val notes = layer.n<TextView>(R.id.notes)
                    content!!.text = item.content
                    notes!!.text = item.note
                    content.setOnClickListener {
                        playAudio(item.tts)
                    }
                }
            })
            .P()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_more
    }

    override fun getTitleText(): String {
        return "更多"
    }


    class LayerAnimatorProvider : e_2.i {
        override fun a(target: View): Animator {
            return a_2.x(target)
        }

        override fun b(target: View): Animator {
            return a_2.C(target)
        }
    }

    override fun onDestroy() {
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
            override fun onShowDetail(v: SentenceBen) {
                showSentenceLayer(v)
            }

            override fun onPlay(s: String?) {
                playAudio(s)
            }
        })
        list.adapter = moreAdapter
        moreAdapter.c(LitePal.order("dateLine desc").find(SentenceBen::class.java))

        val adBannerLoader = AdBannerLoader()
        adBannerLoader.loadBanner(adLayout, this)
    }
    fun playAudio(s: String?) {
        resetPlayer()
        try {
            player!!.setDataSource(s)
            player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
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
