/*
 * Binds one day of history events as a row that holds its own nested list of ThisDayModel entries,
 * which can be expanded or collapsed. The expanded flag lives in each ThisDay's isSelect, not in
 * the view, so a recycled row rebuilds the right state from the model. Tapping either the day
 * title or the "more" view flips that flag and refills the nested TodayHistorySonAdapter.
 */
package com.example.newdictionaries.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.ben.ThisDay
import com.example.newdictionaries.ben.ThisDayModel
import com.zss.zhzd.R

class TodayHistoryAdapter : BaseQuickAdapter<ThisDay, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_today_history_layout) {
    override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: ThisDay) {
        holder.setText(org.litepal.R.id.title, item.day)
        val title: View = holder.getView(org.litepal.R.id.title)
        val textMore: View = holder.getView(R.id.textMore)
        val recycler = holder.getView<RecyclerView>(R.id.list)
        // A new layout manager and child adapter are created on every bind, and the click handlers
        // below capture this child adapter.
        recycler.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)
        val todayHistorySonAdapter = TodayHistorySonAdapter()
        recycler.adapter = todayHistorySonAdapter
        title.setOnClickListener {
            item.isSelect = !item.isSelect
            if (item.isSelect) {
                todayHistorySonAdapter.setList(item.data)
            } else {
                val newData: MutableList<ThisDayModel> = mutableListOf()
                // take(2) returns at most two entries: five entries give two, and a list of one
                // stays at one.
                newData.addAll(item.data.take(2))
                todayHistorySonAdapter.setList(newData)
            }
            // Both views get the same selected state, so they stay in step whichever one was
            // tapped.
            title.isSelected = item.isSelect
            textMore.isSelected = item.isSelect
        }

        textMore.setOnClickListener {
            item.isSelect = !item.isSelect
            if (item.isSelect) {
                todayHistorySonAdapter.setList(item.data)
            } else {
                val newData: MutableList<ThisDayModel> = mutableListOf()
                newData.addAll(item.data.take(2))
                todayHistorySonAdapter.setList(newData)
            }
            title.isSelected = item.isSelect
            textMore.isSelected = item.isSelect
        }

        // collapsed by default: only the first two entries are shown (all once expanded)
        val newData: MutableList<ThisDayModel> = mutableListOf()
        newData.addAll(if (item.isSelect) item.data else item.data.take(2))
        todayHistorySonAdapter.setList(newData)
        title.isSelected = item.isSelect
        textMore.isSelected = item.isSelect
    }
}
