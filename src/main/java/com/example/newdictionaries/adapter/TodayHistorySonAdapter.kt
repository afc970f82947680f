/*
 * Shows each history event's title and, when it has a link, a details view that opens that link in
 * an external viewer.
 */
package com.example.newdictionaries.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.ThisDayModel
import com.zss.zhzd.R

class TodayHistorySonAdapter : BaseQuickAdapter<ThisDayModel, BaseViewHolder>(R.layout.item_today_history_son_layout) {
    override fun convert(holder: BaseViewHolder, item: ThisDayModel) {
        holder.setText(R.id.content_text, item.title)
        val contentDetails: View = holder.getView(R.id.content_details)
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // details view and it cannot be tapped.
        if (!TextUtils.isEmpty(item.link)) {
            contentDetails.visibility = View.VISIBLE
        } else {
            contentDetails.visibility = View.GONE
        }
        contentDetails.setOnClickListener {
            // An ACTION_VIEW intent lets the system pick the app for the URI; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            val intent = Intent()
            intent.setAction("android.intent.action.VIEW")
            val content_url = Uri.parse(item.link)
            intent.setData(content_url)
            this@TodayHistorySonAdapter.context.startActivity(intent)
        }
    }
}
