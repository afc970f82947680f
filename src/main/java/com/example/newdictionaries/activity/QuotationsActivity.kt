/*
 * Shows quotations in a list under a header holding the current quotation's title. Each tap on
 * next adds one more quotation to the top of the list. initView loads the first list, and
 * loadQuotation fetches each added item, passing a flag that alternates with page parity. A row's
 * delete callback removes the item from the adapter and deletes the model.
 */
package com.example.newdictionaries.activity

import app.ads.AdBannerLoader
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.newdictionaries.adapter.QuotationsAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.QuotationModel
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_quotations.*

class QuotationsActivity : Baseactivity() {

    // Kept as a field so loadQuotation can scroll back to position 0 after inserting an item.
    val layoutManager = LinearLayoutManager(this)
    var adapter: QuotationsAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_quotations
    }
    override fun initView() {
        super.initView()
        rvlist.layoutManager = layoutManager
        // The lambda receives the tapped QuotationModel. adapter is assigned before any row can
        // call it, so the !! checks hold.
        adapter = QuotationsAdapter {
            adapter!!.remove(it)
            adapter!!.data.remove(it)
            it.delete()
        }
        rvlist.adapter = adapter
        showLoading()
        ContentRepository.create().loadQuotations(this,object :ValidateCallback<ArrayList<QuotationModel>>{
            override fun onValidated(t: ArrayList<QuotationModel>, s: String?) {
                runOnUiThread {
                    // The first quotation's title fills the header; an empty result leaves the
                    // header unchanged.
                    if(t.size>0){
                        textContent.text=t[0].title
                    }
                    adapter!!.setList(t)
                    dismissLoading()
                }
            }
            override fun onFailed(s: String?) {
                dismissLoading()
            }
        })
        next.setOnClickListener {
            page++
            loadQuotation()
        }
        val adBannerLoader = AdBannerLoader()
        adBannerLoader.showBannerAd(adLayout, this)
    }

    // Incremented before each loadQuotation call. The first tap sends page 1, so page%2==0 is
    // false; the second sends true, and so on.
    private var page=0
    fun loadQuotation() {
        showLoading()
        ContentRepository.create().loadQuotation(this,page%2==0,object :ValidateCallback<QuotationModel>{
            override fun onValidated(t: QuotationModel, s: String?) {
                runOnUiThread {
                    dismissLoading()
                    textContent.text=t.title
                    adapter!!.addData(0,t)
                    layoutManager.scrollToPosition(0)
                }
            }

            override fun onFailed(s: String?) {
                runOnUiThread {
                    dismissLoading()
                }
            }
        })
    }
}
