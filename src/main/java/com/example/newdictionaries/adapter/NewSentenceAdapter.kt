/*
 * Lists example sentences with a running number, the keyword highlighted in the red_cd color, and
 * tap-to-copy.
 */
package com.example.newdictionaries.adapter

import app.ui.helper.KeywordHighlighter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.GatherDataMoldel
import com.zss.zhzd.R

class NewSentenceAdapter(var keyword:String?):BaseQuickAdapter<GatherDataMoldel.RetArrayBean,BaseViewHolder>(R.layout.item_sentence_layout,null) {
    /**
     * The first row gets the prefix "1丶  " before the highlighted sentence. The prefix is plain
     * text; only the sentence goes through KeywordHighlighter.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: GatherDataMoldel.RetArrayBean
    ) {
        // Numbers rows from 1 using adapterPosition and highlights keyword in the sentence.
        holder.setText(R.id.tv_subtitle,SpannableStringBuilder("${holder.adapterPosition+1}丶  ").append(KeywordHighlighter.highlight(context.resources.getColor(R.color.red_cd),item.sentence,keyword)))
        holder.getView<TextView>(R.id.tv_subtitle).setOnClickListener {
            val systemService: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the raw sentence, not the numbered and highlighted text, as plain text with
            // no label, then confirms with a short toast.
            val clip = ClipData.newPlainText(null, item.sentence)
            systemService.setPrimaryClip(clip)
            Toast.makeText(context,"已经复制到粘贴板",Toast.LENGTH_SHORT).show()
        }
    }
}
