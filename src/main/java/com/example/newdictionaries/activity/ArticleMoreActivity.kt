package com.example.newdictionaries.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdBannerLoader
import com.example.newdictionaries.adapter.ArticleMoreAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.ArticleBen
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_article_more.*
import org.litepal.LitePal

/**
 * 每日一文 history: the stored articles, newest first.
 */
class ArticleMoreActivity : Baseactivity() {

    override fun getLayoutId() = R.layout.activity_article_more

    override fun initView() {
        super.initView()
        rvlist.layoutManager = LinearLayoutManager(this)
        val adapter = ArticleMoreAdapter()
        rvlist.adapter = adapter
        // This reads the local LitePal store and fetches nothing. The dateline column gives the
        // order.
        adapter.setList(LitePal.order("dateline desc").find(ArticleBen::class.java))
        // The banner is loaded into adLayout after the list is filled.
        AdBannerLoader().showBannerAd(adLayout, this)
    }
}
