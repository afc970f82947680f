package com.example.newdictionaries.activity

import android.view.View
import android.widget.TextView
import com.zss.zhzd.R
import com.example.newdictionaries.base.Baseactivity

class HomeActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_new_main

    val tabViews = arrayListOf<TextView>()

    /**
     * Exactly one tab ends up selected. i must be 0 to 2, matching the order tabs are added in
     * initViews.
     */
    fun selectTab(i: Int) {
        for (item in tabViews) {
            item.isSelected = false
        }
        tabViews[i].isSelected = true
    }

    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)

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

        // The first tab is selected by default.
        selectTab(0)
    }
}
