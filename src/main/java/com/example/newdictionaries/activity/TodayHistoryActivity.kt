/*
 * Shows grouped today-in-history entries. initViews binds an empty adapter to the list and asks
 * ContentRepository for the grouped data. On success, it hands the list to the adapter, then loads
 * a banner ad.
 */
package com.example.newdictionaries.activity

import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.newdictionaries.R as NdR
import com.example.newdictionaries.adapter.TodayHistoryAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.ThisDay
import com.zss.zhzd.R

class TodayHistoryActivity : Baseactivity(){

    override fun getLayoutId(): Int = R.layout.activity_todayhistory
    override fun initViews() {
        super.initViews()

        findViewById<RecyclerView>(NdR.id.rvlist).layoutManager = LinearLayoutManager(this)
        val adapter = TodayHistoryAdapter()
        findViewById<RecyclerView>(NdR.id.rvlist).adapter = adapter

        // The list is set inside runOnUiThread before it touches the adapter. onFailed is empty,
        // so a failure leaves the list blank.
        ContentRepository.create().loadTodayHistoryGrouped(object : ValidateCallback<ArrayList<ThisDay>> {
            override fun onValidated(content: ArrayList<ThisDay>, action: String?) {
                runOnUiThread{ adapter.setList(content) }
            }

            override fun onFailed(error: String?) {

            }

        })

        // 加载横幅广告
        val adBannerLoader = AdBannerLoader()
        adBannerLoader.showBannerAd(findViewById(NdR.id.adLayout), this)
    }

}
