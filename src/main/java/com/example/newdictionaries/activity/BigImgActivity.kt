/*
 * Shows one image under the title 详情: initViews hides the right toolbar icon, reads the "URL"
 * extra, passes it through ApiClient.route and has Picasso load the result into ivImg.
 */
package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import android.view.View
import android.widget.ImageView
import com.example.newdictionaries.base.Baseactivity
import com.squareup.picasso.Picasso
import com.zss.zhzd.R

class BigImgActivity : Baseactivity() {
    override fun getTitleText(): String {
        return "详情";
    }



    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        var path = intent.getStringExtra("URL")
        Picasso.with(this).load(ApiClient.route(path)).into(findViewById<ImageView>(R.id.ivImg))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_big_img
    }
}
