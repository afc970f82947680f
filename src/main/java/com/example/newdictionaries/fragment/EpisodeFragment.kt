/*
 * Shows a paged list of scraped entries for one tab. newInstance stores the TabModel in the
 * arguments, and initView reads it back. After that, each loadData call builds a path from the
 * tab's ids and the current page. ContentRepository then fetches that path and delivers the
 * results through the base list callback into EpisodeAdapter.
 */
package com.example.newdictionaries.fragment

import android.os.Bundle
import android.text.TextUtils
import app.content.loader.ContentRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.adapter.EpisodeAdapter
import com.example.newdictionaries.base.BaseListFragment
import com.example.newdictionaries.ben.DZDataBen1
import com.example.newdictionaries.ben.TabModel
import com.zss.zhzd.R

class EpisodeFragment : BaseListFragment<DZDataBen1>() {
    private var tab: TabModel? = null
    private var pathPrefix = ""

    override fun initView() {
        super.initView()
        val arguments = requireArguments()
        // initView must run before loadData, because loadData dereferences tab without a null
        // check.
        tab = arguments.getSerializable("DATA_") as TabModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_episode
    }

    override fun loadData() {
        // For example, on page 2, empty ids give "/index/2/" and ids "abc" give "abc_2.html".
        val path = if (TextUtils.isEmpty(tab!!.ids)) "/index/${page}/" else "${tab!!.ids}_${page}.html"
        ContentRepository.create().loadScrapedList(requireActivity(), path, listCallback())
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return EpisodeAdapter()
    }

    companion object {
        @JvmStatic
        fun newInstance(data: TabModel): EpisodeFragment {
            val fr = EpisodeFragment()
            val arguments = Bundle()
            // This key must match the one read back in initView.
            arguments.putSerializable("DATA_", data)
            fr.arguments = arguments
            return fr
        }
    }
}
