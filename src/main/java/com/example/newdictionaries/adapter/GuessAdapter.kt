/*
 * Shows riddle groups by day, each with a nested vertical list of its riddles. A group's isSelect
 * flag decides whether the child list holds all riddles or only the first two. Tapping the title
 * or the more view flips the flag, refills the child list and sets both views' selected state to
 * match. Because the flag lives on the item, the expanded state survives rebinding.
 */
package com.example.newdictionaries.adapter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.Guess
import com.example.newdictionaries.ben.GuessModel
import com.zss.zhzd.R

import java.util.ArrayList

/**
 *Description: 猜一猜adapter
 */
class GuessAdapter : BaseQuickAdapter<Guess, BaseViewHolder>(R.layout.item_today_history_layout) {
    override fun convert(helper: BaseViewHolder, item: Guess) {
        helper.setText(R.id.title, item.day)
        val textTitle = helper.getView<View>(R.id.title)
        val textMore = helper.getView<View>(R.id.textMore)
        val recyclerView = helper.getView<RecyclerView>(R.id.list)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager=linearLayoutManager
        // A fresh child adapter is made on each bind, so the click listeners below act on the
        // adapter of this bind only.
        val guessSonAdapter = GuessSonAdapter()
        recyclerView.adapter = guessSonAdapter
        textTitle.setOnClickListener {
            item.isSelect = !item.isSelect
            if (item.isSelect){
                guessSonAdapter.setNewData(item.data)
            }else{
                val list: MutableList<GuessModel> = ArrayList()
                // take(2) returns fewer items when data is shorter; a group with one riddle shows
                // just that one, and an empty group shows none.
                list.addAll(item.data.take(2))
                guessSonAdapter.setNewData(list)
            }
            textTitle.isSelected = item.isSelect
            textMore.isSelected = item.isSelect
        }
        textMore.setOnClickListener {
            item.isSelect=!item.isSelect
            if (item.isSelect){
                guessSonAdapter.setNewData(item.data)
            }else{
                val list: MutableList<GuessModel> = ArrayList()
                list.addAll(item.data.take(2))
                guessSonAdapter.setNewData(list)
            }
            textTitle.isSelected = item.isSelect
            textMore.isSelected = item.isSelect
        }
        // Every bind shows the list in the row's state: all when selected, else the first two.
        val list:MutableList<GuessModel> = ArrayList()
        list.addAll(if (item.isSelect) item.data else item.data.take(2))
        guessSonAdapter.setNewData(list)
        textTitle.isSelected = item.isSelect
        textMore.isSelected= item.isSelect
    }
}
