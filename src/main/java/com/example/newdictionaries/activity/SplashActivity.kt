package com.example.newdictionaries.activity

import android.widget.FrameLayout
import app.ads.AdBannerLoader
import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R

/**
 * 启动页: shows the splash ad, which then opens HomeActivity.
 */
class SplashActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        AdBannerLoader().showSplashAd(findViewById<FrameLayout>(R.id.container), this) {}
    }
}
