/*
 * Shows one riddle per row with its date and the name as a tag before the content, masking the
 * answer as "****" until the details view is tapped.
 */
package com.example.newdictionaries.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.GuessModel
import com.example.newdictionaries.utils.TagTextView
import com.zss.zhzd.R

/**
 *Description: 猜一猜二级菜单adapter
 */
class GuessSonAdapter : BaseQuickAdapter<GuessModel, BaseViewHolder>(R.layout.item_guess_son_layout) {
    override fun convert(helper: BaseViewHolder, item: GuessModel) {
        helper.setText(R.id.content_text,"****")
        helper.setText(R.id.date,item.dateline)
        val tv_with_tags = helper.getView<TagTextView>(R.id.tv_with_tags)
        tv_with_tags.setTagAndText(item.name,item.content)
        helper.getView<View>(R.id.content_details).setOnClickListener {
            // The answer replaces the mask only in this holder's view, and the next bind writes
            // "****" again, so a revealed answer does not last past recycling.
            helper.setText(R.id.content_text,item.answer)
        }
    }
}
