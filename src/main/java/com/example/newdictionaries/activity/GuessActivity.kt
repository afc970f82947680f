package com.example.newdictionaries.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.example.newdictionaries.adapter.GuessAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.Guess
import com.example.newdictionaries.ben.GuessModel
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_guess.*

/**
 * 每日一猜 history: the stored riddles grouped by day, newest first.
 */
class GuessActivity : Baseactivity() {

    // Baseactivity reads the layout through getLayoutResId, so this works like overriding
    // getLayoutId.
    override fun getLayoutResId() = R.layout.activity_guess

    override fun initView() {
        super.initView()
        rvlist.layoutManager = LinearLayoutManager(this)
        val adapter = GuessAdapter()
        rvlist.adapter = adapter
        ContentRepository.create().loadGuessHistory(object : ValidateCallback<List<GuessModel>> {
            override fun onValidated(riddles: List<GuessModel>, s: String?) {
                // groupBy keeps the days in the order they first appear, so the groups follow the
                // order of the riddles as received.
                adapter.setList(riddles.groupBy { it.dateline }.map { (day, list) ->
                    Guess().apply {
                        this.day = day
                        data = list
                    }
                })
            }

            // If loading fails, the list stays empty.
            override fun onFailed(s: String?) {}
        })
        AdBannerLoader().showBannerAd(adLayout, this)
    }
}
