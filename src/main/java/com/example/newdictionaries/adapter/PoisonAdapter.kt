/*
 * Shows PoisonMode entries in the guess-item layout with only title and date. The content text is
 * blanked and content_details is hidden on every bind, so recycled rows never show leftover text.
 */
package com.example.newdictionaries.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.PoisonMode
import com.example.newdictionaries.utils.TagTextView
import com.zss.zhzd.R

class PoisonAdapter:BaseQuickAdapter<PoisonMode,BaseViewHolder>(R.layout.item_guess_son_layout,null){
    override fun convert(holder: BaseViewHolder, item: PoisonMode) {
        holder.setText(R.id.content_text,"")
        holder.setText(R.id.date,item.dateline)
        val view = holder.getView<TagTextView>(R.id.tv_with_tags)
        holder.setGone(R.id.content_details,true)
        view.text = item.title
    }
}
