package com.example.newdictionaries.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.loader.ValidateCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zss.zhzd.R

/**
 * A screen with one paged list: refreshLayout around the RecyclerView rv_list. Pages count from 1;
 * pull to refresh reloads page 1, scrolling to the end loads the next page.
 */
abstract class BaseListActivity<T> : Baseactivity() {
    lateinit var adapter: BaseQuickAdapter<*, *>
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Pages count from 1. Refresh resets to 1, and load more increments first.
     */
    var pageIndex = 1

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    open fun loadData() {}

    /** Whether the first page loads by itself when the screen opens. */
    open fun isAutoLoad() = true

    open fun isPagingEnabled() = true

    override fun initView() {
        super.initView()
        refreshLayout = findViewById(R.id.refreshLayout)
        adapter = createAdapter()
        val list = findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        refreshLayout.setEnableLoadMore(isPagingEnabled())
        refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is incremented before loading. onFailed steps it back, so a retry asks for
            // the same page.
            pageIndex++
            loadData()
        }
    }

    override fun initData() {
        super.initData()
        // initData runs from onPostCreate, after initView has created the adapter.
        if (isAutoLoad()) loadData()
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.setEnableRefresh(enabled)
    }

    /** Page 1 replaces the list, later pages are appended; an empty later page ends the paging. */
    fun createDataCallback(): ValidateCallback<List<T>> = object : ValidateCallback<List<T>> {
        override fun onValidated(result: List<T>?, message: String?) {
            // The loading dialog is dismissed on both paths.
            dismissLoading()
            @Suppress("UNCHECKED_CAST")
            val listAdapter = adapter as BaseQuickAdapter<T, *>
            val items = result ?: emptyList()
            refreshLayout.finishRefresh()
            if (pageIndex <= 1) {
                listAdapter.setList(items)
                // A fresh first page enables load more again after an earlier end.
                refreshLayout.setNoMoreData(false)
            } else {
                listAdapter.addData(items)
            }
            // An empty first page does not end paging.
            if (items.isEmpty() && pageIndex > 1) refreshLayout.finishLoadMoreWithNoMoreData()
            else refreshLayout.finishLoadMore()
        }

        override fun onFailed(message: String?) {
            dismissLoading()
            // Page 1 is never stepped below 1.
            if (pageIndex > 1) pageIndex--
            refreshLayout.finishRefresh(false)
            // Both are finished as failed, since either may have started the load.
            refreshLayout.finishLoadMore(false)
        }
    }
}
