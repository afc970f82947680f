package com.example.newdictionaries.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.SentenceBen
import com.zss.zhzd.R

/**
 *Description: 每日一句更多adapter: one stored day a row, with play and its details.
 */
class MoreAdapter(val activity: Activity, private val listener: OnItemListener) :
    BaseQuickAdapter<SentenceBen, BaseViewHolder>(R.layout.item_find) {

    /**
     * The activity decides what playing and showing details do.
     */
    interface OnItemListener {
        fun onShowDetail(sentence: SentenceBen)
        fun onPlay(url: String?)
    }

    override fun convert(holder: BaseViewHolder, item: SentenceBen) {
        val title = holder.getView<TextView>(R.id.tv_video)
        title.text = item.dateline
        // The voice icon goes at the end of the date line; tapping the date plays the sentence.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.ic_voice), null)
        // The tts value is passed as it is, possibly null.
        title.setOnClickListener { listener.onPlay(item.tts) }
        holder.setText(R.id.tv_content, item.content)
            .setText(R.id.tv_data, item.note)
            .setText(R.id.tv_more, "详情")
        // Both the 详情 label and the whole row open the details.
        holder.getView<View>(R.id.tv_more).setOnClickListener { listener.onShowDetail(item) }
        holder.getView<View>(R.id.layout).setOnClickListener { listener.onShowDetail(item) }
    }
}
