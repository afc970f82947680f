/*
 * Renders the discovery feed, one card per SentenceBen, whose type from 0 to 6 picks the label and
 * which fields fill the content and data views. Taps on the card, content and data all go to the
 * onClick callback passed in. The more button logs an analytics event and then opens either the
 * item's activity class or a list screen.
 */
package com.example.newdictionaries.adapter

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.activity.DetailsListActivity
import com.example.newdictionaries.ben.DateUtils
import com.example.newdictionaries.ben.SentenceBen
import com.umeng.analytics.MobclickAgent
import com.zss.zhzd.R

import java.util.HashMap

/**
 *Description: 发现item列表
 */
class FindAdapter(private var onClick:(item:SentenceBen,view: View)->Unit) : BaseQuickAdapter<SentenceBen, BaseViewHolder>(R.layout.item_find,null) {

    override fun convert(helper: BaseViewHolder, item: SentenceBen) {
        val textView = helper.getView<TextView>(R.id.tv_video)
        helper.getView<View>(R.id.layout).setOnClickListener {
            onClick(item,it)
        }
        helper.getView<View>(R.id.tv_content).setOnClickListener {
            onClick(item,it)
        }
        helper.getView<View>(R.id.tv_data).setOnClickListener {
            onClick(item,it)
        }
        // Every bind first shows tv_data and clears the label's drawables because holders are
        // recycled: types 5 and 6 hide tv_data and only type 0 adds the voice icon, so without
        // this reset those states would carry over to other cards.
        helper.setGone(R.id.tv_data,false)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        when(item.type){
            0 -> {
                textView.text = "每日一句"
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.resources.getDrawable(R.mipmap.ic_voice),null)
                helper.setText(R.id.tv_video,"每日一句")
                    .setText(R.id.tv_content,item.content)
                    .setText(R.id.tv_data,item.note)
            }
            // Type 1 puts tts in the content line and HTML-parsed content in the data line.
            1-> {
                helper.setText(R.id.tv_video,"每日一文")
                    .setText(R.id.tv_content,item.tts)
                    .setText(R.id.tv_data,  Html.fromHtml(item.content))
            }
            // Type 2 takes its content line from picture2, parsed as HTML, and puts plain content
            // below it.
            2->{
                helper.setText(R.id.tv_video,"每日一诗")
                    .setText(R.id.tv_content,  Html.fromHtml(item.picture2))
                    .setText(R.id.tv_data, item.content)
            }
            3-> {
                helper.setText(R.id.tv_video,"每日一看(历史上的今天)")
                    .setText(R.id.tv_content,  item.content)
                    .setText(R.id.tv_data, item.note)
            }
            // Type 4 places note in the content view and content in the data view, the reverse of
            // type 3.
            4-> {
                helper.setText(R.id.tv_video,"每日一猜（谜语）")
                    .setText(R.id.tv_content, item.note)
                    .setText(R.id.tv_data,  item.content)
            }
            5->{
                helper.setText(R.id.tv_video,"每日一歇（歇后语）")
                        .setText(R.id.tv_content, item.content)
                helper.setGone(R.id.tv_data,true)
            }
            6->{
                helper.setText(R.id.tv_video,"每日一碗（毒鸡汤）")
                        .setText(R.id.tv_content, item.content)
                helper.setGone(R.id.tv_data,true)
            }
        }
        helper.getView<View>(R.id.tv_more).setOnClickListener {
            // The event sent with id "5" carries the item's mTitle as "type" and the value of
            // DateUtils.getDateHMS() as "date".
            val hashMap: HashMap<String, Any?> = HashMap()
            hashMap["type"] = item.getmTitle().toString()
            val dateHMS = DateUtils.getDateHMS()
            hashMap["date"] = dateHMS
            MobclickAgent.onEventObject(context, "5", hashMap)
            // With no activity class on the item, the context is cast to Activity and the "诗词"
            // list is opened with an empty string and 0; otherwise the item's activity class is
            // started directly.
            if (item.activity == null) {
                val mActivity = context as Activity
                DetailsListActivity.startList(mActivity, "", "诗词", 0)
            } else {
                val intent = Intent(context, item.activity)
                context.startActivity(intent)
            }
        }
    }
}
