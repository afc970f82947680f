/*
 * Grid cell adapter used inside the grouped word lists. Each cell shows a SpellModel's html, and a
 * tap anywhere on ll_layout passes the item and the tapped view to itemClickListener.
 */
package com.example.newdictionaries.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R

class NewSynonymAdapter(var itemClickListener:(SpellModel,View)->Unit):BaseQuickAdapter<SpellModel,BaseViewHolder>(
    R.layout.item_gv_layout,null) {
    override fun convert(holder: BaseViewHolder, item: SpellModel) {
        holder.setText(R.id.tv_subtitle,item.html)
        holder.getView<View>(R.id.ll_layout).setOnClickListener {
            itemClickListener(item, it)
        }
    }
}
