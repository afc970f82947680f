/*
 * Sets up the detailsWeb WebView for a prose detail page whose title comes from the KEY extra. It
 * enables JavaScript, a wide viewport with overview zoom, pinch zoom without on-screen controls,
 * cache-first loading, file access, script-opened windows and automatic image loading, and sets
 * UTF-8 as the default encoding.
 */
package com.example.newdictionaries.activity

import android.webkit.WebSettings
import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_prose_details.*

class ProseDetailsActivity : Baseactivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_prose_details
    }
    override fun getTitleText(): String {
        // If the KEY extra is absent, the title becomes the text "null".
        return intent.getStringExtra("KEY").toString()
    }
    override fun initView() {
        super.initView()
        showLoading()
        val settings = detailsWeb.settings
        settings.javaScriptEnabled = true
        //设置自适应屏幕，两者合用
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        //缩放操作
        settings.setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
        settings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.displayZoomControls = false //隐藏原生的缩放控件
        //其他细节操作
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存
        settings.allowFileAccess = true //设置可以访问文件
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.loadsImagesAutomatically = true //支持自动加载图片
        settings.defaultTextEncodingName = "utf-8" //设置编码格式
    }



    companion object
}
