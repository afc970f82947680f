/*
 * Shows jokes and ad rows in one list: view type 0 uses the joke layout and view type 1 the ad
 * container. convert branches on item.type and has no branch for other values. Joke rows carry a
 * toggle that mirrors item.isSelect.
 */
package com.example.newdictionaries.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.JokeBen
import com.zss.zhzd.R

class JokeBenAdapter:BaseMultiItemQuickAdapter<JokeBen,BaseViewHolder>(null) {
    init {
        addItemType(0,R.layout.item_joke_layout)
        addItemType(1,R.layout.ad_item_anepisode_ads_layout)
    }
    override fun convert(holder: BaseViewHolder, item: JokeBen) {
        when(item.type){
            0->{
                holder.setText(R.id.tv_with_tags,item.content)
                holder.setText(R.id.date,item.updateTime)
                val select = holder.getView<View>(R.id.select)
                select.isSelected = item.isSelect
                select.setOnClickListener {
                    // Flips the model and the view together, then saves the item when it becomes
                    // selected and deletes it when cleared, so what is stored follows the toggle.
                    item.isSelect  = !item.isSelect
                    select.isSelected = item.isSelect
                    if (item.isSelect){
                        item.save()
                    }else{
                        item.delete()
                    }
                }
            }
            1->{
                val ll_shard_layout = holder.getView<LinearLayout>(R.id.ll_shard_layout)
                // Clears whatever a recycled holder showed before this ad is attached.
                ll_shard_layout.removeAllViews()
                // the ad view may still sit in another holder's container
                (item.ad.expressAdView.parent as? android.view.ViewGroup)?.removeView(item.ad.expressAdView)
                ll_shard_layout.addView(item.ad.expressAdView)
            }
        }
    }
}
