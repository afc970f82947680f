/*
 * Runs a two-pane lookup screen in pinyin, radical or stroke mode, chosen by queryType. The left
 * list (rv_list, fatherAdapter) holds groups parsed from a JSON asset, and the right grid
 * (rv_list_1, sonAdapter) holds DBHelp query results. getThisTitle must set queryType before
 * initView builds the adapters, and initView must run before initData, which dereferences them.
 * Tapping a group toggles its selection, reloads the grid and scrolls the left list. Scrolling the
 * left list keeps tv_sub_title1 as a sticky header that shows the label of the top visible group.
 */
package com.example.newdictionaries.activity

import app.ads.AdBannerLoader
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.example.newdictionaries.adapter.SearchFatherAdapter
import com.example.newdictionaries.adapter.SearchSonAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.ConditionData
import com.example.newdictionaries.ben.bihua1
import com.example.newdictionaries.db.DBHelp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_condition_query.*

class ConditionQueryActivity : Baseactivity(), SearchFatherAdapter.SelectionListener {
    var fatherAdapter: SearchFatherAdapter? = null
    var sonAdapter: SearchSonAdapter? = null
    // Stays 0 until the first scroll-state change records the header height, so the push-up offset
    // in onScrolled is measured against this value.
    var stickyTitleHeight = 0
    // Index of the first visible left item; the header text follows it.
    var currentGroupPosition = 0
    var layoutManager: LinearLayoutManager? = null
    private var smoothScroller: LinearSmoothScroller? = null
    private var handler = Handler()

    private var selectedFatherPosition = 0

    // 1 拼音, 2 部首, 3 笔画
    private var queryType = 1
    // Parsed once in initData and indexed by adapter position, so left-list positions and list
    // indexes must match.
    var leftItems: List<bihua1>? = null
    override fun getThisTitle(): String {
        // Reading the extra here also sets queryType, which initView and initData rely on later; a
        // missing extra falls back to pinyin mode (1).
        queryType = intent.getIntExtra("TYPE",1)
        return when(queryType){
            1 -> "拼音查询"
            2 -> "部首查询"
            3 -> "笔画查询"
            else ->super.getThisTitle()
        }
    }
    override fun initData() {
        super.initData()
        val json = when(queryType){
            1 -> DBHelp.getJson("pinyinleft.json", this)
            2 -> DBHelp.getJson("bushouLeft.json", this)
            3 -> DBHelp.getJson("bihualeft.json", this)
            else -> ""
        };
        leftItems = Gson().fromJson(json, object : TypeToken<List<bihua1?>?>() {}.type)
        // Requires at least one group: index 0 is read without a size check.
        tv_sub_title1.text = leftItems!![0].l
        fatherAdapter!!.setItems(leftItems)
        sonAdapter!!.setMode(queryType)
        // Before any group is picked, the grid shows the initial result set for the current mode.
        sonAdapter!!.setItems(DBHelp.searchFirst(queryType));
        // Tapping the header acts like tapping the top visible group; if that group is already
        // selected, onFatherClick clears the selection.
        tv_sub_title1.setOnClickListener {
            val findFirstVisibleItemPosition =
             layoutManager!!.findFirstVisibleItemPosition()
            onFatherClick(findFirstVisibleItemPosition, fatherAdapter!!.selectedPosition)
        }

    }

    override fun initView() {
        super.initView()
        layoutManager = LinearLayoutManager(this)
        rv_list.layoutManager = layoutManager
        // SNAP_TO_START makes each smooth scroll bring the target item to the top of the list, not
        // just into view.
        smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller!!.targetPosition = 0
        rv_list.layoutManager!!.startSmoothScroll(smoothScroller)
        fatherAdapter = SearchFatherAdapter(this,this,queryType)
        rv_list.adapter = fatherAdapter
        rv_list_1.layoutManager = LinearLayoutManager(this)
        sonAdapter = SearchSonAdapter(this)
        val manager =GridLayoutManager(this, 4)
        // Rows whose type is "1" span all 4 columns, as full-width rows; every other row takes one
        // cell. For example, one "1" row followed by 6 others lays out as a full row, then 4
        // cells, then 2 cells.
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (sonAdapter!!.getItems()[position].type == "1") {
                    4
                } else {
                    1
                }
            }
        })
        rv_list_1.layoutManager = manager
        rv_list_1.adapter = sonAdapter
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next group's view pushes the header up as it reaches it. With a header
                // height of 60 and a next-item top of 20, the header moves to y = -40; otherwise
                // it rests at 0.
                val itemView = layoutManager!!.findViewByPosition(currentGroupPosition + 1)
                if (itemView != null) {
                    if (itemView.top < stickyTitleHeight) {
                        val distance = stickyTitleHeight - itemView.top
                        tv_sub_title1.y = -distance.toFloat()
                    } else {
                        tv_sub_title1.y = 0f
                    }
                } else {
                    tv_sub_title1.y = 0f
                }
                val newPosition = layoutManager!!.findFirstVisibleItemPosition()
                if (currentGroupPosition != newPosition) {
                    currentGroupPosition = newPosition
                    tv_sub_title1.text =  leftItems!![currentGroupPosition].l
                }
                val selectedPosition = fatherAdapter!!.selectedPosition
                // The header is highlighted only while the selected group is the one at the top.
                tv_sub_title1.isSelected = selectedPosition == newPosition
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The height is read here, after layout, because it can still be 0 while the view
                // is being created.
                stickyTitleHeight = tv_sub_title1.height
            }
        })
        val bannerLoader= AdBannerLoader()
        bannerLoader.showBannerAd(bannerads,this)
    }

    /**
     * 点击左边菜单
     */
    override fun onFatherClick(index: Int, oldSelectedPosition: Int) {
        // Tapping the selected group again yields -1, which clears the highlight without reloading
        // the grid or scrolling.
        val selectedPosition = if (index == oldSelectedPosition) -1 else index
        selectedFatherPosition = selectedPosition
        fatherAdapter!!.selectedPosition = selectedPosition
        fatherAdapter!!.notifyItemChanged(oldSelectedPosition)
        if (selectedPosition != -1) {
            fatherAdapter!!.notifyItemChanged(selectedPosition)
            smoothScroller!!.targetPosition = selectedPosition

            // In stroke mode, the group label with 画 removed is appended to the query key, so a
            // label of "5画" adds "5".
            if(queryType == 3){
                sonAdapter!!.setItems(DBHelp.searchData( leftItems!![selectedPosition].d[0].p
                + leftItems!![selectedPosition].l.replace("画",""),queryType));
            }else{
                sonAdapter!!.setItems(DBHelp.searchData( leftItems!![selectedPosition].d[0].p,queryType));
            }
            // The scroll starts 300 ms later on the main thread and brings the selected group to
            // the top.
            handler.postDelayed(Runnable {
                smoothScroller!!.targetPosition =selectedPosition
                rv_list.layoutManager!!.startSmoothScroll(smoothScroller)
            }, 300)
        }
    }

    // In stroke mode, index picks the group whose label digits are appended to data, as in
    // onFatherClick.
    override fun onChildClick(index: Int, data: String) {
        if(queryType == 3){
            sonAdapter!!.setItems(DBHelp.searchData( data+ leftItems!![index].l.replace("画",""),queryType),);
        }else{
            sonAdapter!!.setItems(DBHelp.searchData(data,queryType));
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_condition_query
    }
}
