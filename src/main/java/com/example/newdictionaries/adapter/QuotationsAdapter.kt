/*
 * Lists quotations mixed with ad rows; view types 0 and 1 map to the quote and ad layouts, and
 * convert branches on item.type. Quote rows reuse the guess-item layout with the content hidden
 * and the delete control shown.
 */
package com.example.newdictionaries.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.QuotationModel
import com.example.newdictionaries.utils.TagTextView
import com.zss.zhzd.R

class QuotationsAdapter (var itemClickListener:(QuotationModel)->Unit):BaseMultiItemQuickAdapter<QuotationModel,BaseViewHolder>(null) {
    init {
        addItemType(0,R.layout.item_guess_son_layout)
        addItemType(1,R.layout.ad_item_anepisode_ads_layout)
    }
    override fun convert(holder: BaseViewHolder, item: QuotationModel) {
        when(item.type){
            0->{
                holder.setText(R.id.content_text,"")
                holder.setText(R.id.date,item.dateline)
                holder.setGone(R.id.content_details,true)
                holder.setGone(R.id.del,false)
                val view = holder.getView<TagTextView>(R.id.tv_with_tags)
                view.text = item.title
                // Only passes the item to the caller; removing it from storage or from this list
                // is left to itemClickListener.
                holder.getView<View>(R.id.del).setOnClickListener {
                    itemClickListener(item)
                }
            }
            1->{
                val ll_shard_layout = holder.getView<LinearLayout>(R.id.ll_shard_layout)
                // Clears the recycled container, and the next line detaches the ad from any
                // earlier parent, because a view can have only one parent at a time.
                ll_shard_layout.removeAllViews()
                (item.ad.expressAdView.parent as? android.view.ViewGroup)?.removeView(item.ad.expressAdView)
                ll_shard_layout.addView(item.ad.expressAdView)
            }
        }

    }
}
