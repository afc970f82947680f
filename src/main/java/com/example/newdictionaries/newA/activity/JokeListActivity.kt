/*
 * Lists the joke history from ContentRepository in one unpaged list and shows a banner ad in
 * adLayout. With isPagingEnabled false and load-more switched off after each request, only a
 * single page of history is ever requested.
 */
package com.example.newdictionaries.newA.activity

import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.adapter.JokeBenAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.JokeBen
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_joke.*

/**
 * 笑话大全
 */
class JokeListActivity : BaseListActivity<JokeBen>() {


    override fun getLayoutId(): Int  = R.layout.activity_joke

    override fun isPagingEnabled() = false

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return JokeBenAdapter()
    }

    override fun loadData() {
        ContentRepository.create().loadJokeHistory(createDataCallback())
        // Load-more is turned off again right after the request is sent.
        refreshLayout.setEnableLoadMore(false)
    }

    override fun initViews() {
        super.initViews()
        var adLoader = AdBannerLoader()
        adLoader.showBannerAd(adLayout,this)
    }
}
