/*
 * Shows one composition's full text and its source, for a CompositionBean passed as the "DATA"
 * extra through Launcher.start. getTitleText reads that extra into bean and returns the title with
 * its HTML stripped. initView then loads the details by the bean's locsign and renders the HTML
 * content and a tappable source line. bean is only assigned in getTitleText, so that call has to
 * come before initView dereferences it.
 */
package com.example.newdictionaries.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.CompositionBean
import com.example.newdictionaries.ben.CompositionDetailsBean
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_composition_details.*

class CompositionDetailsActivity : Baseactivity() {

    override fun getTitleText():String{
        bean = intent.getSerializableExtra("DATA") as CompositionBean
        return Html.fromHtml(bean!!.title).toString()
    }

    override fun initView() {
        super.initView()
        showLoading()
        ContentRepository.create().loadCompositionDetails(bean!!.locsign, object : ValidateCallback<CompositionDetailsBean> {
            // On failure, only the loading indicator is hidden; the content and the source line
            // stay empty.
            override fun onFailed(message: String?) {
                hideLoading()
            }

            override fun onValidated(result: CompositionDetailsBean, message: String?) {
                // Hiding the indicator, setting the views and attaching the listener all go
                // through runOnUiThread, whichever thread the callback runs on.
                runOnUiThread {
                    hideLoading()
                    content.text = Html.fromHtml(result.content)
                    shengming.text = "数据来源：${result.source.name}"
                    shengming.visibility = View.VISIBLE
                    shengming.setOnClickListener {
                        // A non-empty source url opens in whatever app handles ACTION_VIEW; an
                        // empty one only shows a toast.
                        if (!TextUtils.isEmpty(result.source.url)) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            val uri = Uri.parse(result.source.url)
                            intent.data = uri
                            startActivity(intent)
                        } else {
                            showToast("数据错误")
                        }
                    }
                }
            }
        })

        // The underline flag is added to the paint's existing flags, keeping them.
        shengming.paint.apply {
            // Underline added to the paint's other flags.
            flags = flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    // Puts the bean in as a Serializable extra under "DATA", the key getTitleText reads.
    companion object Launcher {
        fun start(context: Context, bean: CompositionBean) {
            val intent = Intent(context, CompositionDetailsActivity::class.java)
            intent.putExtra("DATA", bean)
            context.startActivity(intent)
        }
    }

    var bean: CompositionBean? = null

    override fun getLayoutId(): Int = R.layout.activity_composition_details

}
