/*
 * Mixes quote rows and ad rows in one list, registering a quote layout for type 0 and an ad layout
 * for type 1. Quote rows hide the date and details views, show the author, and pass the name as a
 * single tag before the content; ad rows host the item's express ad view.
 */
package com.example.newdictionaries.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.CelebrityBean
import com.example.newdictionaries.utils.TagTextView
import com.zss.zhzd.R

import java.util.ArrayList

/**
 *Description: 名人名言二级菜单adapter
 */
class CeleAdapter : BaseMultiItemQuickAdapter<CelebrityBean, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_guess_son_layout)
        addItemType(1, R.layout.ad_item_anepisode_ads_layout)
    }

    override fun convert(helper: BaseViewHolder, item: CelebrityBean) {
        val itemViewType = item.type
        when (itemViewType) {
            0 ->{
                helper.setGone(R.id.date,true)
                helper.setGone(R.id.content_details,true)
                helper.setText(R.id.content_text,"作者:"+item.author)
                val guessView = helper.getView<TagTextView>(R.id.tv_with_tags)
                val list: MutableList<String> = ArrayList()
                list.add(item.name)
                guessView.setTagsAndText(list, item.content)
            }
            1 ->{
                val frameLayout = helper.getView<LinearLayout>(R.id.ll_shard_layout)
                // Clearing the container first stops a recycled holder from stacking a new ad view
                // beside the one it held before.
                frameLayout.removeAllViews()
                frameLayout.addView(item.ad.expressAdView)
            }
        }
    }

}
