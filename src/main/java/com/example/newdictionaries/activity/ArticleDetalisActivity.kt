package com.example.newdictionaries.activity

import android.content.Intent
import android.text.Html
import androidx.fragment.app.FragmentActivity
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.db.DBHelp
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_article_details.*

/**
 * 每日一文: the stored article of one day.
 */
class ArticleDetalisActivity : Baseactivity() {

    override fun getLayoutId() = R.layout.activity_article_details

    override fun initView() {
        super.initView()
        // If no article is stored for the date, the page returns early and stays empty.
        val article = DBHelp.findArticle(intent.getStringExtra(KEY_DATE)) ?: return
        textTitle.text = article.title
        textAuthor.text = article.author
        // The article content is stored as HTML markup.
        textContent.text = Html.fromHtml(article.content)
    }

    companion object {
        /**
         * This key is shared by start() and initView, so both must use it.
         */
        private const val KEY_DATE = "DATE"

        fun start(activity: FragmentActivity, dateline: String?) {
            activity.startActivity(Intent(activity, ArticleDetalisActivity::class.java).putExtra(KEY_DATE, dateline))
        }
    }
}
