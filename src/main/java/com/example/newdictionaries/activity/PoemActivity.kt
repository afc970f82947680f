/*
 * Fetches a poem's detail page by its id on a background thread and parses it with Jsoup. On the
 * UI thread it fills the main text and the poems, poemzhushi, poemshangxi and poemzuozhe sections.
 * start2 passes the title, id and author as intent extras; initView reads them and starts the
 * load. The fanyi, zhushi, shangxi, zuozhe and yuanwen buttons then scroll to each section's top.
 */
package com.example.newdictionaries.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.content.loader.ApiClient
import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R
import java.io.IOException
import kotlinx.android.synthetic.main.activity_poem.*
import org.jsoup.Jsoup

class PoemActivity : Baseactivity() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_poem
    }

    /**
     * Network I/O runs on a plain Thread, and every view update is posted back with runOnUiThread.
     * Only IOException is caught: the loading indicator is dismissed and a network-failure toast
     * is shown.
     */
    fun loadPoem(pid: String) {
        showLoading()
        Thread {
            try {
                val doc =
                    Jsoup.connect(ApiClient.route("https://hanyu.baidu.com/shici/detail?pid=$pid")).get()
                val poem = doc.getElementsByClass("poem-detail-main-text")
                val poems = doc.select(".poem-detail-item-content.means-fold")
                val poemzhushi = doc.getElementById("poem-detail-zhushi")
                val poemshangxi = doc.getElementById("poem-detail-shangxi")
                val poemzuozhe = doc.getElementsByClass("poem-author-container")
                // join the body paragraphs of every main text block
                "".run {
                    var temp: String = this
                    poem.forEach {
                        it.getElementById("body_p")?.let {
                            // Each match wraps the text collected so far plus the new body text,
                            // and trimIndent then drops the leading and trailing blank lines and
                            // the common indentation. For a first body text "A" the result is
                            // "A\n".
                            temp = "\n     $temp${it.text()}\n     \n     ".trimIndent()
                        }
                    }
                    temp
                }.run {
                    runOnUiThread {
                        dismissLoading()
                        // If no main text block held a body_p element, the joined string is empty,
                        // and the raw text of all main blocks is shown instead with a line break
                        // after each full stop.
                        if (!TextUtils.isEmpty(this)) {
                            tv_content.setText(this)
                        } else {
                            tv_content.text = poem.text().replace("。", "。\n")
                        }

                        if(poems==null){
                            ll_content1.visibility = View.GONE
                        }else{
                            // All four sections follow this rule: non-empty text shows the
                            // container, fills it and reveals its jump button; empty text hides
                            // the container and leaves the button as the layout defines it.
                            if (!TextUtils.isEmpty(poems.text())) {
                                ll_content1.visibility=View.VISIBLE
                                tv_content1.text = poems.text()
                                findViewById<View>(R.id.fanyi).visibility=View.VISIBLE
                            } else {
                                ll_content1.visibility=View.GONE
                            }
                        }
                        if(poemzhushi==null){
                            ll_zhushi.visibility = View.GONE
                        }else{
                            if (!TextUtils.isEmpty(poemzhushi.text())) {
                                ll_zhushi.visibility=View.VISIBLE
                                tv_zhushi.text=poemzhushi.text()
                                findViewById<View>(R.id.zhushi).visibility=View.VISIBLE
                            } else {
                                ll_zhushi.visibility=View.GONE
                            }
                        }
                        if(poemshangxi==null){
                            ll_shangxi.visibility=View.GONE
                        }else{
                            if (!TextUtils.isEmpty(poemshangxi.text())) {
                                ll_shangxi.visibility=View.VISIBLE
                                tv_shangxi.text=poemshangxi.text()
                                findViewById<View>(R.id.shangxi).visibility=View.VISIBLE
                            }else{
                                ll_shangxi.visibility=View.GONE
                            }
                        }
                        if(poemzuozhe==null){
                            ll_zuozhe.visibility=View.GONE
                        }else{
                            if (!TextUtils.isEmpty(poemzuozhe.text())) {
                                ll_zuozhe.visibility=View.VISIBLE
                                tv_zuozhe.text=poemzuozhe.text()
                                findViewById<View>(R.id.zuozhe).visibility=View.VISIBLE
                            } else {
                                ll_zuozhe.visibility=View.GONE
                            }
                        }

                    }
                }
            } catch (e: IOException) {
                dismissLoading()
                showToast("网络连接失败，请检查网络")
            }
        }.start()
    }

    override fun initView() {
        super.initView()
        iv_right.visibility = View.GONE
        tv_title.text="详情"
        tv_deltitle.text=intent.getStringExtra("KEY")
        author.text=intent.getStringExtra("KEY2")
        setClickListeners(R.id.fanyi, R.id.zhushi, R.id.shangxi, R.id.zuozhe, R.id.yuanwen)
        // If the KEY1 extra is missing, toString turns it into the string "null", and that string
        // is sent as the id.
        loadPoem(intent.getStringExtra("KEY1").toString())
    }

    /**
     * Each jump uses the section container's current top within the scroll view; yuanwen returns
     * to the top.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.zhushi->{
                scrollView.scrollTo(0, ll_zhushi.top)
            }
            R.id.fanyi->{
                scrollView.scrollTo(0, ll_content1.top)
            }
            R.id.shangxi->{
                scrollView.scrollTo(0, ll_shangxi.top)
            }
            R.id.zuozhe->{
                scrollView.scrollTo(0, ll_zuozhe.top)
            }
            R.id.yuanwen->{
                scrollView.scrollTo(0, 0)
            }
        }
    }

    companion object {
        /**
         * Puts the title, id, author and poem into the extras KEY, KEY1, KEY2 and KEY3. On
         * Lollipop and later, the given view is shared with the new activity under the transition
         * name transitionItem; older versions start it without animation.
         */
        fun start2(
            activity: FragmentActivity,
            title: String?,
            view: View?,
            uri: String?,
            author: String?,
            poem: String?
        ) {
            val intent = Intent(activity, PoemActivity::class.java)
            intent.putExtra("KEY", title)
            intent.putExtra("KEY1", uri)
            intent.putExtra("KEY2", author)
            intent.putExtra("KEY3", poem)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        activity, view, "transitionItem"
                    ).toBundle()
                )
            } else {
                activity.startActivity(intent)

            }
        }

    }
}
