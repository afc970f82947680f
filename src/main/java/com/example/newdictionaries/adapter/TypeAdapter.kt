/*
 * Lists CompositionTypeBean entries as tags, showing each title with a selected state taken from
 * isSelect and passing taps to the constructor's onClick.
 */
package com.example.newdictionaries.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.CompositionTypeBean
import com.zss.zhzd.R

class TypeAdapter(dats: ArrayList<CompositionTypeBean>, onClick: (position: Int, item: CompositionTypeBean) -> Unit) :
    BaseQuickAdapter<CompositionTypeBean, BaseViewHolder>(R.layout.item_type_layout, dats) {
    lateinit var onItemClick: ((position: Int, item: CompositionTypeBean) -> Unit)

    init {
        // Assigned in init from the required constructor argument, so onItemClick is set before
        // any row can be tapped.
        onItemClick = onClick
    }
    override fun convert(baseViewHolder: BaseViewHolder, compositionTypeBean: CompositionTypeBean) {
        baseViewHolder.setText(R.id.tv_with_tags, compositionTypeBean.title)
        val tv_with_tags = baseViewHolder.getView<View>(R.id.tv_with_tags)
        tv_with_tags.isSelected = compositionTypeBean.isSelect
        tv_with_tags.setOnClickListener {
            onItemClick.invoke(baseViewHolder.adapterPosition, compositionTypeBean)
        }
    }
}
