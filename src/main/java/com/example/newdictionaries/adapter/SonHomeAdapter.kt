/*
 * Binds each PoemSQL into a card with title, image and text, and opens PoemActivity for that poem
 * when the card is tapped.
 */
package com.example.newdictionaries.adapter

import com.example.newdictionaries.utils.GlideUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.activity.PoemActivity
import com.example.newdictionaries.ben.PoemSQL
import com.zss.zhzd.R

class SonHomeAdapter : BaseQuickAdapter<PoemSQL, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_home_type2_layout) {
    override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: PoemSQL) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvSubTitle, item.subTitle)
        GlideUtils.load(this@SonHomeAdapter.context, item.imageUrl, holder.getView(R.id.avatar))
        // This replaces the subTitle written above, so the row shows description.
        holder.setText(R.id.tvSubTitle, item.description)
        holder.getView<View>(R.id.layout).setOnClickListener {
            // The cast needs the adapter's context to be a FragmentActivity; any other context
            // throws ClassCastException on tap.
            PoemActivity.start2(
                this@SonHomeAdapter.context as androidx.fragment.app.FragmentActivity, item.title,
                holder.getView(R.id.tvTitle), item.detail,
                item.subTitle, "3")
        }
    }
}
