/*
 * Binds home categories. Each row shows the category name, a tap on the subtitle opens
 * DetailsListActivity for that category's id and name, and the row's nested sonList gets a
 * vertical LinearLayoutManager.
 */
package com.example.newdictionaries.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.activity.DetailsListActivity
import com.example.newdictionaries.ben.HomeListDataModel
import com.zss.zhzd.R

class HomeFragmentAdapter:BaseQuickAdapter<HomeListDataModel.CategoryDTO,BaseViewHolder>(R.layout.item_home_layout,null) {

    override fun convert(holder: BaseViewHolder, item: HomeListDataModel.CategoryDTO) {

        holder.setText(R.id.title,item.name)
        holder.getView<View>(R.id.tv_sub_title).setOnClickListener {
            DetailsListActivity.startList(context as Activity,item.id,item.name,0)
        }

        holder.getView<RecyclerView>(R.id.sonList).layoutManager = LinearLayoutManager(context)
        // Copies the category's layout value onto every topic, so each topic carries its parent's
        // layout in stringType.
        item.topics.forEach {
            it.stringType = item.layout
        }
    }
}
