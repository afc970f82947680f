/*
 * Shows riddles with the answer masked. Each bind writes "****" into content_text, and tapping
 * content_details swaps in item.answer for that holder.
 */
package com.example.newdictionaries.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.RestMode
import com.example.newdictionaries.utils.TagTextView
import com.zss.zhzd.R

class RestAdapter:BaseQuickAdapter<RestMode,BaseViewHolder>(R.layout.item_guess_son_layout,null) {
    override fun convert(holder: BaseViewHolder, item: RestMode) {
        holder.setText(R.id.content_text,"****")
        holder.setText(R.id.date,item.dateline)
        val view = holder.getView<TagTextView>(R.id.tv_with_tags)
        // Rebinding a recycled holder masks the answer again, so a reveal lasts only while the row
        // stays bound.
        holder.getView<View>(R.id.content_details).setOnClickListener {
            holder.setText(R.id.content_text,item.answer)
        }
        view.text = item.riddle
    }
}
