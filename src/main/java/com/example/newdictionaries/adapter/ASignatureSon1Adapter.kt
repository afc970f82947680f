/*
 * Lists strings as grid cells, and tapping a cell's title opens ASignatureActivity with that
 * string as the "DATA" extra.
 */
package com.example.newdictionaries.adapter

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.newA.activity.ASignatureActivity
import com.zss.zhzd.R

class ASignatureSon1Adapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_asignature_son_layout, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.textTitle,item)
        // leftImage is hidden only for the cell at adapter position 0, so every later cell shows
        // it.
        helper.setGone(R.id.leftImage, helper.adapterPosition == 0)
        helper.getView<View>(R.id.textTitle).setOnClickListener {
            val intent = Intent(context, ASignatureActivity::class.java)
            intent.putExtra("DATA", item)
            context.startActivity(intent)
        }
    }
}
