/*
 * Shows each SpellModel's html text in a title row and passes the tapped item and view to
 * itemClickListener, leaving the reaction to the caller.
 */
package com.example.newdictionaries.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R

class LexicalldiomAdapter(var itemClickListener:(SpellModel,View)->Unit):BaseQuickAdapter<SpellModel,BaseViewHolder>(R.layout.item_more_tools_layout,null) {
    override fun convert(holder: BaseViewHolder, item: SpellModel) {
        holder.setText(R.id.textTitle,item.html)
        holder.getView<View>(R.id.textTitle).setOnClickListener {
            itemClickListener(item, it)
        }
    }
}
