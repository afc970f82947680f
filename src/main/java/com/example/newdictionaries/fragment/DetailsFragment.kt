/*
 * Renders one dictionary entry in three sections: a basic meaning, a detailed meaning and a miyu
 * text. Three header buttons scroll the page to each section. The hosting code supplies the
 * content through showContent, and markEmpty flags a load that returned nothing. Each section,
 * with its header button, is shown only when its text is non-empty, and an empty view replaces the
 * whole page when all three texts are empty.
 */
package com.example.newdictionaries.fragment

import android.text.Html
import android.text.TextUtils
import android.view.View
import app.ui.helper.KeywordHighlighter
import com.example.newdictionaries.base.LazyLoadFragment
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.fragment_details.*

class DetailsFragment : LazyLoadFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_details
    }

    private var loadState = 0// 为1时表示加载结果为空
    override fun bindListeners() {
        // Each header button scrolls so that its section's top edge sits at the top of the scroll
        // view.
        jiben.setOnClickListener { scroll.scrollTo(0, ll_jibenshiyi.top) }
        xiangxi.setOnClickListener { scroll.scrollTo(0, ll_xiangxishiyi.top) }
        xiangguan.setOnClickListener { scroll.scrollTo(0, ll_miyu.top) }
    }

    fun showContent(
        basicMsg: String,
        detailMsg: String,
        keyword: String?,
        spells: List<SpellModel>,
        miyu: String?
    ) {
        // Calls made before the view exists (or after it is gone) are silently dropped, because
        // the synthetic view reference is null.
        if (tv_content_1 == null) return
        if (loadState == 1) tv_empty.visibility = View.VISIBLE
        // The basic section is hidden first, so text from an earlier call does not stay visible
        // when the new text is empty.
        ll_jibenshiyi.visibility = View.GONE
        tv_content_1.visibility = View.GONE
        if (!TextUtils.isEmpty(basicMsg)) {
            ll_jibenshiyi.visibility = View.VISIBLE
            tv_content_1.visibility = View.VISIBLE
            // The markup is flattened to a plain String, so its styling is lost before
            // highlighting; for example, "<b>[名]</b>词" becomes " 名 词".
            val message = Html.fromHtml(
                basicMsg
                    .replace("查看百科", "")
                    .replace("[", " ")
                    .replace("]", " ")
            ).toString()

            // 高亮关键词
            var spannable = KeywordHighlighter.highlight(
                resources.getColor(R.color.red_cd),
                message,
                keyword
            )

            // 有拼写时改为高亮全部拼写
            val spellList = java.util.ArrayList<String>()
            for (model in spells) {
                spellList.add(model.title)
            }
            // When any spell titles exist, the single-keyword highlight is discarded and every
            // title is highlighted in the same message instead.
            if (spellList.size > 0) {
                spannable = KeywordHighlighter.highlightAll(
                    resources.getColor(R.color.red_cd),
                    message,
                    spellList
                )
            }
            tv_content_1.text = spannable
            jiben.visibility = View.VISIBLE
        }

        tv_content_2.visibility = View.GONE
        ll_xiangxishiyi.visibility = View.GONE
        if (!TextUtils.isEmpty(detailMsg)) {
            ll_xiangxishiyi.visibility = View.VISIBLE
            tv_content_2.visibility = View.VISIBLE
            // Unlike the basic text, the detailed text keeps its HTML styling, because the Spanned
            // result is set directly.
            tv_content_2.text = Html.fromHtml(
                detailMsg.replace(
                    "查看百科",
                    ""
                )
            )
            xiangxi.visibility = View.VISIBLE
        }

        // This step only turns the miyu section on; it does not hide it here, so its visibility
        // otherwise stays as the layout or an earlier call left it.
        if (!TextUtils.isEmpty(miyu)) {
            ll_miyu.visibility = View.VISIBLE
            tv_miyu.visibility = View.VISIBLE
            tv_miyu.text = miyu
            xiangguan.visibility = View.VISIBLE
        }

        // For example, if all three texts are empty or null, the empty view is shown and both
        // content containers are hidden.
        if (TextUtils.isEmpty(basicMsg) && TextUtils.isEmpty(detailMsg) && TextUtils.isEmpty(
                miyu
            )
        ) {
            tv_empty.visibility = View.VISIBLE
            ll_layout.visibility = View.GONE
            layout.visibility = View.GONE
        } else {
            ll_layout.visibility = View.VISIBLE
            tv_empty.visibility = View.GONE
            layout.visibility = View.VISIBLE
        }
    }

    fun markEmpty() {
        // The flag is stored before the view check, so it is recorded even when the view is not
        // ready yet.
        loadState = 1
        if (tv_empty == null) return
        // Posted to the UI thread, so this method can be called from a background loader.
        activity!!.runOnUiThread { tv_empty.visibility = View.VISIBLE }
    }

}
