/*
 * Renders article entries with title, author, date and HTML content turned into styled text;
 * tapping the row container opens the article detail screen for that entry.
 */
package com.example.newdictionaries.adapter

import android.text.Html
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.activity.ArticleDetalisActivity
import com.example.newdictionaries.ben.ArticleBen
import com.zss.zhzd.R

/**
 *Description: 每日一文更多adapter
 */
class ArticleMoreAdapter : BaseQuickAdapter<ArticleBen, BaseViewHolder>(R.layout.item_article_more_layout) {
    override fun convert(helper: BaseViewHolder, item: ArticleBen) {
        helper.setText(R.id.textTitle,item.title)
            .setText(R.id.textAuthor,item.author)
            .setText(R.id.date,item.dateline)
            .setText(R.id.textContent, Html.fromHtml( item.content))
        val linear = helper.getView<View>(R.id.ll_layouts)
        linear.setOnClickListener {

            // The context must be a FragmentActivity for this cast to succeed; the entry's
            // dateline is the only value passed to pick the article.
            ArticleDetalisActivity.start(context as FragmentActivity,item.dateline)
        }
    }
}
