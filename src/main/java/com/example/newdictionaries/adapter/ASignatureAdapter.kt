/*
 * Binds each SingnatureMoldelS row to a title plus a nested three-column grid of its strings. Both
 * row types share one layout. The row's type only decides which child adapter fills the grid: Head
 * rows use ASignatureSonAdapter, and every other type uses ASignatureSon1Adapter.
 */
package com.example.newdictionaries.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.SingnatureMoldelS
import com.zss.zhzd.R

class ASignatureAdapter(data: MutableList<SingnatureMoldelS>) : BaseMultiItemQuickAdapter<SingnatureMoldelS, BaseViewHolder>(data) {
    init {
        addItemType(SingnatureMoldelS.Head, R.layout.item_asignature_layout)
        addItemType(SingnatureMoldelS.Body, R.layout.item_asignature_layout)
    }

    override fun convert(helper: BaseViewHolder, item: SingnatureMoldelS) {
        helper.setText(R.id.textTitle,item.title)
        val recyclerView = helper.getView<RecyclerView>(R.id.itemList)
        // A new grid layout manager and child adapter are set on each bind, so a recycled holder
        // never keeps the previous row's grid contents.
        val gridLayoutManager=GridLayoutManager(context,3)
        recyclerView.layoutManager=gridLayoutManager
        when (item.type) {
            SingnatureMoldelS.Head ->{
                val asignatureSonAdapter = ASignatureSonAdapter(item.list)
                recyclerView.adapter=asignatureSonAdapter
            }
            else ->{
                val asignatureSonAdapter = ASignatureSon1Adapter(item.list)
                recyclerView.adapter=asignatureSonAdapter
            }
        }
    }
}
