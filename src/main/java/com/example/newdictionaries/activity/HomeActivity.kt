/*
 * Hosts three tab buttons and their pages in one container. initViews collects the tabs in order,
 * registers their clicks and opens the first tab. Each click is mapped to an index, and selectTab
 * marks that tab selected and shows its fragment while hiding the rest. A page is added only the
 * first time it is chosen and is kept alive after that.
 */
package com.example.newdictionaries.activity

import android.view.View
import android.widget.TextView
import com.zss.zhzd.R
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.fragment.CollectFragment1
import com.example.newdictionaries.fragment.FindFragment
import com.example.newdictionaries.fragment.HomeFragment

class HomeActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_new_main

    /**
     * Filled in initViews in tab1, tab2, tab3 order, so index i matches pages[i]; selectTab throws
     * if it runs before initViews.
     */
    val tabViews = arrayListOf<TextView>()

    /** The tabs' pages, in tab order: 首页, 发现, 单词. */
    val pages = listOf(HomeFragment(), FindFragment(), CollectFragment1())

    fun selectTab(i: Int) {
        for (item in tabViews) {
            item.isSelected = false
        }
        tabViews[i].isSelected = true
        // the selected tab's page shows; the others are kept, hidden
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEachIndexed { j, page ->
            if (j == i && !page.isAdded) transaction.add(R.id.container, page)
            if (j == i) transaction.show(page) else if (page.isAdded) transaction.hide(page)
        }
        // commitNow applies the transaction at once, so isAdded is already true when the next
        // selectTab runs.
        transaction.commitNow()
    }

    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)

        // A click from any other view matches no branch and changes nothing.
        if (v == findViewById<TextView>(R.id.tab1)) {
            selectTab(0)
        } else if (v == findViewById<TextView>(R.id.tab2)) {
            selectTab(1)
        } else if (v == findViewById<TextView>(R.id.tab3)) {
            selectTab(2)
        }
    }

    override fun initViews() {
        super.initViews()
        tabViews.add(findViewById(R.id.tab1))
        tabViews.add(findViewById(R.id.tab2))
        tabViews.add(findViewById(R.id.tab3))
        setClickListeners(R.id.tab1, R.id.tab2, R.id.tab3)

        // Starts on the first tab (HomeFragment).
        selectTab(0)
    }
}
