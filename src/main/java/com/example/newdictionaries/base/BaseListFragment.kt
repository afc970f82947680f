package com.example.newdictionaries.base

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.loader.ValidateCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zss.zhzd.R

/**
 * A page with one paged list (refreshLayout around rv_list), loaded when the view exists. Pages
 * count from 1.
 */
abstract class BaseListFragment<T> : BaseFragment(), View.OnClickListener {
    lateinit var listAdapter: BaseQuickAdapter<*, *>
    /**
     * This stays null if the layout lacks refreshLayout; every call is then skipped.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    var page = 1

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    open fun isRefreshEnabled() = true

    open fun initListener() {}

    override fun initView() {
        // initView runs from onViewCreated, so requireView has a view.
        listAdapter = createAdapter()
        // The layout must contain rv_list.
        val list = requireView().findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = listAdapter
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        refreshLayout?.setEnableRefresh(isRefreshEnabled())
        refreshLayout?.setOnRefreshListener {
            page = 1
            loadData()
        }
        refreshLayout?.setOnLoadMoreListener {
            // The page is incremented before loading; onFailed steps it back.
            page++
            loadData()
        }
        // initListener runs after the list and refresh layout are set up.
        initListener()
    }

    fun enableRefresh(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)
    }

    fun enableLoadMore(enabled: Boolean) {
        refreshLayout?.setEnableLoadMore(enabled)
    }

    fun setClickViews(vararg views: View) {
        for (view in views) view.setOnClickListener(this)
    }

    /**
     * By default, views passed to setClickViews ignore clicks.
     */
    override fun onClick(v: View) {}

    /** Page 1 replaces the list, later pages are appended; an empty later page ends the paging. */
    fun listCallback(): ValidateCallback<List<T>> = object : ValidateCallback<List<T>> {
        override fun onValidated(result: List<T>?, message: String?) {
            @Suppress("UNCHECKED_CAST")
            val adapter = listAdapter as BaseQuickAdapter<T, *>
            val items: List<T> = result ?: emptyList()
            refreshLayout?.finishRefresh()
            if (page <= 1) adapter.setList(items) else adapter.addData(items)
            // An empty first page does not end paging.
            if (items.isEmpty() && page > 1) refreshLayout?.finishLoadMoreWithNoMoreData()
            else refreshLayout?.finishLoadMore()
        }

        override fun onFailed(message: String?) {
            if (page > 1) page--
            refreshLayout?.finishRefresh(false)
            refreshLayout?.finishLoadMore(false)
        }
    }
}
