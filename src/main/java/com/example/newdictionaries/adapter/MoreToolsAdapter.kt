/*
 * Title-row routing over HomeData. A tap logs an analytics event and then dispatches on item.id: 0
 * goes to onItemClick, 2 starts item.activity with TYPE 3, 10 opens DetailsListActivity, and other
 * ids start item.activity.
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

class MoreToolsAdapter(data:MutableList<HomeData>,var onItemClick:(HomeData)->Unit ):BaseQuickAdapter<HomeData,BaseViewHolder>(R.layout.item_more_tools_layout,data) {
    override fun convert(holder: BaseViewHolder, item: HomeData) {
        holder.setText(R.id.textTitle,item.title)

        holder.getView<View>(R.id.textTitle).setOnClickListener {
            val map = hashMapOf<String,Any>()
            // The suffix separates these taps from HomeAdapter's events for the same titles under
            // the same event id; a title "X" is recorded as "X_more".
            map["title"] = item.title+"_more"
            map["date"] = DateUtils.getDateHMS()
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
                    // The cast requires an Activity context.
                    DetailsListActivity.startList(context as Activity,"","诗词",0)//诗词
                }
                else->{
                    context.startActivity(Intent(context,item.activity))
                }
            }


        }
    }
}
