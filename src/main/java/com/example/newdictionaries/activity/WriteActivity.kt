package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import com.bumptech.glide.Glide
import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_write.*

/**
 * 书写: the character ("name") and its stroke-order picture ("url").
 */
class WriteActivity : Baseactivity() {

    override fun getLayoutId() = R.layout.activity_write

    override fun initView() {
        super.initView()
        tv_name.text = intent.getStringExtra("name")
        // Without a url extra, no picture is loaded. The value goes through ApiClient.route before
        // Glide loads it.
        intent.getStringExtra("url")?.let { Glide.with(this).load(ApiClient.route(it)).into(image) }
    }
}
