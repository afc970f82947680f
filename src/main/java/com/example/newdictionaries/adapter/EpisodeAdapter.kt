/*
 * Shows episodes with title, subtitle and an image loaded through GlideUtils for itemType 0, and
 * an express ad view for itemType 1. Ad rows clear their container and detach the ad view from any
 * former parent before adding it.
 */
package com.example.newdictionaries.adapter

import com.example.newdictionaries.utils.GlideUtils

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.DZDataBen1
import com.zss.zhzd.R

class EpisodeAdapter : BaseMultiItemQuickAdapter<DZDataBen1, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.ad_item_anepisode_layout)
        addItemType(1, R.layout.ad_item_anepisode_ads_layout)
    }

    override fun convert(helper: BaseViewHolder, item: DZDataBen1) {
        when (item.itemType) {
            0 -> {
                helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_subtitle, item.content)
                GlideUtils.load(context, item.url, helper.getView<ImageView>(R.id.images))

            }
            1 -> {
                val frameLayout = helper.getView<LinearLayout>(R.id.ll_shard_layout)
                frameLayout.removeAllViews()
                // the ad view may still sit in another holder's container
                (item.ad.expressAdView.parent as? android.view.ViewGroup)?.removeView(item.ad.expressAdView)
                // An Android view can have only one parent, and adding one that is still attached
                // throws IllegalStateException, so the detach above must come first.
                frameLayout.addView(item.ad.expressAdView)
            }
        }
    }
}
