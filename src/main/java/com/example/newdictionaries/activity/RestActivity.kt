/*
 * Lists rest history entries from the content repository in a vertical RecyclerView on the shared
 * activity_guess layout, with a banner ad. The callback posts the result to the UI thread, where
 * it replaces the adapter's list. onFailed is empty, so a failed load leaves the list blank.
 */
package com.example.newdictionaries.activity

import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.newdictionaries.adapter.RestAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.RestMode
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_guess.*

class RestActivity : Baseactivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_guess
    }

    override fun initView() {
        super.initView()
        rvlist.layoutManager = LinearLayoutManager(this@RestActivity)
        val adapter = RestAdapter()
        rvlist.adapter = adapter
        ContentRepository.create().loadRestHistory(object :ValidateCallback<ArrayList<RestMode>>{
            override fun onValidated(t: ArrayList<RestMode>, s: String?) {
                runOnUiThread {
                    adapter.setList(t)
                }
            }

            override fun onFailed(s: String?) {
            }

        })
        val adBannerLoader = AdBannerLoader()
        adBannerLoader.showBannerAd(adLayout, this)
    }
}
