/*
 * Binds each HomeData entry to a title row and turns a tap on the title into navigation. Every tap
 * first logs an analytics event with the title and the current time. It then dispatches on
 * item.id: 0 hands the item back to the caller's onItemClick, 2 and 10 open fixed targets, and any
 * other id starts item.activity.
 */
package com.example.newdictionaries.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.activity.DetailsListActivity
import com.example.newdictionaries.ben.DateUtils
import com.example.newdictionaries.ben.HomeData
import com.umeng.analytics.MobclickAgent
import com.zss.zhzd.R

class HomeAdapter(data: MutableList<HomeData>,var onItemClick:(HomeData)->Unit ) : BaseQuickAdapter<HomeData, BaseViewHolder>(R.layout.item_home_adapter_layout,data) {
    override fun convert(holder: BaseViewHolder, item: HomeData) {
        holder.setText(R.id.textTitle,item.title)
        holder.getView<View>(R.id.textTitle).setOnClickListener {
            val map = hashMapOf<String,Any>()
            map["title"] = item.title
            map["date"] = DateUtils.getDateHMS()
            // Logging runs before the when, so taps that are routed back through onItemClick are
            // counted too.
            MobclickAgent.onEventObject(context,"2",map)
            when(item.id){
                0->{
                    onItemClick(item)
                }
                2->{
                    var i = Intent(context,item.activity)
                    i.putExtra("TYPE",3)
                    context.startActivity(i)
                }
                10->{
                    // The cast requires the adapter's context to be an Activity; any other context
                    // makes it throw.
                    DetailsListActivity.startList(context as Activity,"","诗词",0)//诗词
                }
                else->{
                    context.startActivity(Intent(context,item.activity))
                }
            }


        }
    }
}
