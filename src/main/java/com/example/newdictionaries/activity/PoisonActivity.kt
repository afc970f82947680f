/*
 * Lists poison history entries from the content repository in a vertical RecyclerView, using the
 * activity_guess layout, with a banner ad. The repository returns the result through a callback,
 * which posts it to the UI thread, where it replaces the adapter's list. onFailed does nothing, so
 * a failed load leaves the list empty.
 */
package com.example.newdictionaries.activity

import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.newdictionaries.adapter.PoisonAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.PoisonMode
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_guess.*

class PoisonActivity : Baseactivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_guess
    }

    override fun initView() {
        super.initView()
        rvlist.layoutManager = LinearLayoutManager(this@PoisonActivity)
        val adapter = PoisonAdapter()
        rvlist.adapter = adapter
        ContentRepository.create().loadPoisonHistory(object :ValidateCallback<ArrayList<PoisonMode>>{
            override fun onValidated(t: ArrayList<PoisonMode>, s: String?) {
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
