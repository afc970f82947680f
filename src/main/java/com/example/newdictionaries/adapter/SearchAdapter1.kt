/*
 * Binds one search result per row of item_search_layout, choosing what to show from the result's
 * type. Each list field is turned into text by taking its toString() and stripping the brackets,
 * so a list of A and B becomes "A, B". The views tv_p and tv_c are reset on every bind and
 * refilled only for poem and poemline results. A tap on the row hands the result and its tv_z view
 * to onItemClick.
 */
package com.example.newdictionaries.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.SearchBen
import com.zss.zhzd.R

/**
 * One search result a row (item_search_layout), shown by its type.
 */
class SearchAdapter1 :
    BaseQuickAdapter<SearchBen.DataBean.RetArrayBean, BaseViewHolder>(R.layout.item_search_layout, null) {

    /**
     * Must be assigned before any row is tapped; invoking it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: ((item: SearchBen.DataBean.RetArrayBean, view: View) -> Unit)

    override fun convert(holder: BaseViewHolder, s: SearchBen.DataBean.RetArrayBean) {
        // the list's toString() wraps the values in brackets, which are stripped for display
        val type: String = s.type.toString().replace("[", "").replace("]", "")
        val name: MutableList<String>? = s.name
        // Rows are recycled, so the author and content views are hidden and cleared first;
        // otherwise a poem row's text could carry over into a term or idiom row.
        holder.setGone(R.id.tv_p, true)
        holder.setText(R.id.tv_p, "")
        holder.setGone(R.id.tv_c, true)
        holder.setText(R.id.tv_c, "")
        when (type) {
            "poem" -> {
                val display_name: MutableList<String>? = s.display_name
                val author = s.literature_author
                holder.setText(R.id.tv_z, display_name.toString().replace("[", "").replace("]", ""))
                if (author != null && author.size > 0) {
                    holder.setGone(R.id.tv_p, false)
                    holder.setText(R.id.tv_p, "(" + author.toString().replace("[", "").replace("]", "") + ")")
                }
            }
            "term" -> {
                holder.setText(R.id.tv_z, name.toString().replace("[", "").replace("]", ""))
            }
            "idiom" -> {
                holder.setText(R.id.tv_z, name.toString().replace("[", "").replace("]", ""))
            }
            "query" -> {
                holder.setText(R.id.tv_z, name.toString().replace("[", "").replace("]", ""))
            }
            "poemline" -> {
                // A poem line is titled by its source poem, and the author and poem body are added
                // in parentheses only when those lists are non-empty.
                val displayName: MutableList<String>? = s.source_poem
                val author = s.literature_author
                val content = s.source_poem_body
                holder.setText(R.id.tv_z, displayName.toString().replace("[", "").replace("]", ""))
                if (author != null && author.size > 0) {
                    holder.setGone(R.id.tv_p, false)
                    holder.setText(R.id.tv_p, "(" + author.toString().replace("[", "").replace("]", "") + ")")
                }

                if (content != null && content.size > 0) {
                    holder.setGone(R.id.tv_c, false)
                    holder.setText(R.id.tv_c, "(" + content.toString().replace("[", "").replace("]", "") + ")")

                }
            }
        }
        // Setting the listener on every bind replaces the one left from the row's previous item,
        // so the callback always gets the current s.
        holder.getView<View>(R.id.ll_layout).setOnClickListener {
            onItemClick.invoke(s, holder.getView(R.id.tv_z))
        }
    }
}
