/*
 * Lists compositions interleaved with ad rows. Type 0 rows show an HTML-parsed title, description
 * and publish date, give genre, grade and word count as tags, and open CompositionDetailsActivity
 * with the whole item when the layout is tapped. Type 1 rows put the item's express ad view into a
 * container.
 */
package com.example.newdictionaries.adapter

import android.text.Html
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.activity.CompositionDetailsActivity
import com.example.newdictionaries.ben.CompositionBean
import com.example.newdictionaries.utils.TagTextView
import com.zss.zhzd.R

import java.util.ArrayList

/**
 *Description: 作文大全列表adapter
 */
class CompositionAdapter() : BaseMultiItemQuickAdapter<CompositionBean, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_composition_layout)
        addItemType(1, R.layout.ad_item_anepisode_ads_layout)
    }

    override fun convert(helper: BaseViewHolder, item: CompositionBean) {
        when (item.type) {
            0 -> {
                helper.setText(R.id.contenTitle,  Html.fromHtml(item.title))
                    .setText(R.id.contenText, item.description)
                    .setText(R.id.date, item.datepublished)
                val guessView = helper.getView<TagTextView>(R.id.tv_with_tags)
                val list: MutableList<String> = ArrayList()
                // Tags are supplied in the order genre, grade, word count, and the text argument
                // is empty, so only these three strings are given to the view.
                list.add(item.genre)
                list.add(item.grade)
                list.add(item.wordcount)
                guessView.setTagsAndText(list, "")
                helper.getView<View>(R.id.layout).setOnClickListener {
                    CompositionDetailsActivity.start(context, item)
                }
            }
            1 -> {
                val frameLayout = helper.getView<LinearLayout>(R.id.ll_shard_layout)
                // Removing old children first leaves a recycled ad holder with exactly one ad view
                // after the add.
                frameLayout.removeAllViews()
                frameLayout.addView(item.ad.expressAdView)
            }
        }

    }
}
