/*
 * Shows jokes page by page and remembers the last page across visits. initViews reads the saved
 * page from the "AppNAME" preferences under "JOKEPAGER". If that page is not 1, a dialog bound by
 * ResumeLayerBinder offers to resume there or start over; otherwise page 1 loads at once. onPause
 * and onDestroy write pageIndex back under the same key.
 */
package com.example.newdictionaries.newA.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.adapter.JokeBenAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.JokeBen
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_joke.*
import per.goweii.anylayer.AnyLayer

/**
 * 笑话大全
 */
class JokeActivity : BaseListActivity<JokeBen>() {
    /**
     * This is assigned in initViews, and onPause and onDestroy dereference it with !!, so it must
     * be set before either runs.
     */
    var prefs : SharedPreferences? = null

    override fun getRightIconId() = 1

    // the first page loads from initViews, after the resume choice when a page was kept
    override fun isAutoLoad() = false

    override fun getLayoutId(): Int  = R.layout.activity_joke

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return JokeBenAdapter()
    }

    override fun loadData() {
        ContentRepository.create().loadJokes(this, pageIndex, createDataCallback())
    }

    override fun onDestroy() {
        prefs!!.edit().putInt("JOKEPAGER",pageIndex).apply()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        prefs!!.edit().putInt("JOKEPAGER",pageIndex).apply()
    }

    override fun initViews() {
        super.initViews()
        prefs = getSharedPreferences("AppNAME", Context.MODE_PRIVATE)
        // The default of 1 covers a first visit, which then loads directly without the dialog.
        val page = prefs!!.getInt("JOKEPAGER",1)
        if (page != 1){
            AnyLayer.dialog(this)
                .contentView(R.layout.item_dialog_joke_layout)
                .gravity(Gravity.CENTER)
                .backgroundDimDefault()
                .contentAnimator(LayerAnimations())
                .bindData(ResumeLayerBinder(page,this))
                .show()
        }else{
            loadData()
        }
        // A banner ad is placed into adLayout.
        var adLoader = AdBannerLoader()
        adLoader.showBannerAd(adLayout,this)
    }
}
