/*
 * Shows the details of one EnglishBen passed in the DETAILS_DATA extra: its word, phonetic and
 * meaning text views, plus a list of ListBen rows grouped by tpye. Tapping iv_play streams the
 * pronunciation from ApiClient.route(duYin) through a MediaPlayer. Each play first releases the
 * old player and replaces it with a fresh one, and onDestroy releases the last one and sets it to
 * null. finish reports RESULT_OK only when resultOk is true.
 */
package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.EnglishBen
import com.example.newdictionaries.ben.ListBen
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_1details.*
import java.io.IOException

class DetailsActivity:Baseactivity() {
    var englishBen: EnglishBen? = null
    private var resultOk = false
    /**
     * Non-null from creation until onDestroy, because releasePlayer always installs a new
     * instance.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    public override fun getLayoutId(): Int = R.layout.activity_1details


    /**
     * Release order is stop, reset, then release. Replacing the player afterwards lets the next
     * setDataSource call start on an idle player.
     */
    fun releasePlayer() {
        mediaPlayer?.apply {
            this.stop()
            this.reset()
            this.release()
        }
        mediaPlayer = MediaPlayer()

    }

    /**
     * prepareAsync returns at once, and playback begins in the prepared listener. Only IOException
     * is caught, so other exceptions from setDataSource propagate.
     */
    fun playAudio(){
        releasePlayer()
        try {
            mediaPlayer!!.setDataSource(ApiClient.route(englishBen!!.duYin))
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener { mp -> runOnUiThread { mediaPlayer!!.start() } }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the iv_play id triggers an action; clicks from any other view are ignored.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_play -> playAudio()
        }
    }

    override fun finish() {
        if (resultOk) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    public override fun initView() {
        tv_title.text = "详情"
        // The extra must hold an EnglishBen; if it is absent, the non-null cast throws.
        englishBen = intent.getSerializableExtra(DETAILS_DATA) as EnglishBen
        tv_yingyu.text = englishBen!!.danCi
        tv_yinbiao.text = englishBen!!.pinYin
        tv_zhongshi.text = englishBen!!.dongMingCi2
        rv_list.setLayoutManager(LinearLayoutManager(this))
        val adapter = Adapter()
        rv_list.setAdapter(adapter)
        adapter.setItems(englishBen!!.json)

    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private var items: List<ListBen>? = ArrayList()
        fun setItems(items: List<ListBen>?) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(layoutInflater.inflate(R.layout.item_detalis_layout, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val ben = items!![position]
            // A section header shows on the first row and wherever tpye changes: for tpye A, A, B,
            // headers appear at rows 0 and 2. Both branches reset visibility and text because
            // holders are recycled.
            if (position == 0 || ben.tpye != items!![position - 1].tpye) {
                holder.barView.setVisibility(View.VISIBLE)
                holder.ptView.setVisibility(View.VISIBLE)
                holder.titleView.setVisibility(View.VISIBLE)
                holder.titleView.setText(ben.tpye1)
                holder.contentView.setText(ben.danCi)
                holder.subtitleView.setText(ben.shiYi)
            } else {
                holder.titleView.visibility = View.GONE
                holder.barView.visibility = View.GONE
                holder.ptView.visibility = View.GONE
                holder.contentView.text = ben.danCi
                holder.subtitleView.text = ben.shiYi
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as empty.
            return if (items == null) 0 else items!!.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val barView: TextView
            val ptView: TextView
            val titleView: TextView
            val contentView: TextView
            val subtitleView: TextView

            init {
                barView = itemView.findViewById(R.id.tv_bar)
                ptView = itemView.findViewById(R.id.tv_pt)
                titleView = itemView.findViewById(R.id.tv_title)
                contentView = itemView.findViewById(R.id.tv_content)
                subtitleView = itemView.findViewById(R.id.tv_subtitle)
            }
        }
    }

    public override fun initData() {

    }

    /**
     * After this call, mediaPlayer is null, so a later playAudio would fail on the !! dereference.
     */
    public override fun onDestroy() {
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
        mediaPlayer = null
        super.onDestroy()
    }

    companion object {
        const val DETAILS_DATA = "DATA_"
    }
}
