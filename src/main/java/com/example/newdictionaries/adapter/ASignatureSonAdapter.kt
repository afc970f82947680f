/*
 * Shows each string in the item_signature_son1_layout cell and starts ASignatureActivity with that
 * string in the "DATA" extra when the title is tapped; unlike ASignatureSon1Adapter it hides no
 * image.
 */
package com.example.newdictionaries.adapter

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.newA.activity.ASignatureActivity
import com.zss.zhzd.R

class ASignatureSonAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_signature_son1_layout, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.textTitle,item)
        // The listener is set again on every bind, so it captures the string of the item now
        // shown.
        helper.getView<View>(R.id.textTitle).setOnClickListener {
            val intent = Intent(context, ASignatureActivity::class.java)
            intent.putExtra("DATA", item)
            context.startActivity(intent)
        }
    }
}
