/*
 * Shows each SelectTypeEntity as a titled tab whose selected state mirrors isSelect, and reports
 * taps through the constructor's onClick.
 */
package com.example.newdictionaries.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.SelectTypeEntity
import com.zss.zhzd.R

class SelectorTabAdapter(stringArray: MutableList<SelectTypeEntity>, onClick: (position :Int, item: SelectTypeEntity) -> Unit) : BaseQuickAdapter<SelectTypeEntity, BaseViewHolder>(R.layout.item_selector_type, stringArray) {
    lateinit var onItemClick : (position :Int, item: SelectTypeEntity)->Unit

    init {
        onItemClick = onClick
    }
    override fun convert(holder: BaseViewHolder, item: SelectTypeEntity) {
        holder.setText(R.id.tv_title, item.name)
        holder.getView<View>(R.id.tv_title).isSelected = item.isSelect
        holder.getView<View>(R.id.tv_title).setOnClickListener {
            // adapterPosition is read at tap time, so it gives the row's current place in the list
            // rather than where it was when bound.
            onItemClick.invoke(holder.adapterPosition, item)
        }
    }
}
