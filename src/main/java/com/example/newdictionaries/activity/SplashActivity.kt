package com.example.newdictionaries.activity

import android.widget.FrameLayout
import app.ads.AdBannerLoader
import app.content.loader.ValidateCallback
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.db.DBHelp
import com.zss.zhzd.R

/**
 * 启动页: imports the bundled data on first start (look-up tables, poems), then shows the splash
 * ad, which opens HomeActivity.
 */
class SplashActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        DBHelp.iniData(object : ValidateCallback<String> {
            override fun onValidated(result: String?, message: String?) = runOnUiThread { showSplash() }

            override fun onFailed(message: String?) = runOnUiThread { showSplash() }
        })
    }

    private fun showSplash() {
        AdBannerLoader().showSplashAd(findViewById<FrameLayout>(R.id.container), this) {}
    }
}
