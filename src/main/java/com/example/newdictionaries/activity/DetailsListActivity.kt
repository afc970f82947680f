/*
 * Lists poems page by page. The base BaseListActivity triggers loadData, which asks
 * ContentRepository for the page at pageIndex and hands the result to the callback from
 * createDataCallback. Each row shows three PoemSQL fields, and tapping it opens
 * PoemActivity.start2 with the row's title view as the shared element. startList is the entry
 * point and packs the extras that createAdapter and getTitleText read back.
 */
package com.example.newdictionaries.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.content.loader.ContentRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.PoemSQL
import com.zss.zhzd.R

class DetailsListActivity : BaseListActivity<PoemSQL?>() {
    override fun createAdapter(): BaseQuickAdapter<*,*>{
        // If the type extra is missing, 0 is used.
        return Adapter(intent.getIntExtra(EXTRA_TYPE, 0))
    }

    override fun loadData() {
        // Which page is fetched depends entirely on pageIndex as managed by the base class.
        ContentRepository.create().loadPoemPage(pageIndex, createDataCallback())
    }


    override fun getTitleText(): String {
        // The title comes from EXTRA_TITLE, which startList puts in.
        return intent.getStringExtra(getTitleExtraKey()).toString()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_details_list
    }

    private class Adapter(var type: Int) :
        BaseQuickAdapter<PoemSQL, BaseViewHolder>(R.layout.item_details_list_layout) {
        override fun convert(helper: BaseViewHolder, item: PoemSQL) {
            helper.setText(R.id.title, item.a)
            helper.setText(R.id.content, item.c)
            helper.setText(R.id.author, item.b)
            // The listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            helper.getView<View>(R.id.layout).setOnClickListener {
                // The context cast requires the list to be hosted in a FragmentActivity.
                PoemActivity.start2(
                    context as FragmentActivity,
                    item.a,
                    helper.getView<View>(R.id.title),
                    item.d,
                    item.b,
                    "3"
                )
            }
        }

    }

    /**
     * The getters expose the private keys so that readers and startList use the same strings.
     */
    companion object {
        fun getIdsExtraKey(): String {
            return EXTRA_IDS
        }

        fun getTitleExtraKey(): String {
            return EXTRA_TITLE
        }

        fun getTypeExtraKey(): String {
            return EXTRA_TYPE
        }

        private var EXTRA_IDS = "IDS"
        private var EXTRA_TITLE = "TITLE"
        private var EXTRA_TYPE = "TYPE"

        /**
         * All three extras are set together, so every activity opened this way has a title and a
         * type.
         */
        fun startList(activity: Activity, ids: String, title: String, type: Int) {
            activity.startActivity(
                Intent(
                    activity,
                    DetailsListActivity::class.java
                ).putExtra(getIdsExtraKey(), ids).putExtra(getTitleExtraKey(), title).putExtra(getTypeExtraKey(), type)
            )
        }
    }
}
