package com.example.newdictionaries.activity

import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_agreement.*

/**
 * 隐私政策: the privacy notice.
 */
class AgreementActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_agreement

    override fun initView() {
        super.initView()
        iv_privacy_back.setOnClickListener { finish() }
        // The notice is rendered as HTML straight from a string resource, so it needs no network.
        privacy_webview.loadDataWithBaseURL(null, getString(R.string.privacy_synopsis), "text/html", "utf-8", null)
    }
}
