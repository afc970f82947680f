package com.example.newdictionaries.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zss.zhzd.R

/**
 * The detail pages' tab strip: 释义 and 造句 select the pager's pages, 书写 opens stroke writing.
 */
class CustomTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface TabListener {
        fun onTabSelected(index: Int)
        fun onWriteClick()
    }

    private var listener: TabListener? = null
    /**
     * Only 释义 and 造句 take part in selection. Indices 0 and 1 match the pager's pages, and
     * selection changes before the listener hears of it.
     */
    private val tabs = listOf("释义", "造句").mapIndexed { i, label ->
        tab(label).apply { setOnClickListener { setSelectTab(i); listener?.onTabSelected(i) } }
    }

    init {
        orientation = HORIZONTAL
        tabs.forEach { addView(it) }
        // 书写 is kept outside tabs, so it never shows as selected and only calls onWriteClick.
        addView(tab("书写").apply { setOnClickListener { listener?.onWriteClick() } })
        // Starts on 释义 without calling the listener, which is not set yet.
        setSelectTab(0)
    }

    private fun tab(label: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(ContextCompat.getColorStateList(context, R.color.tab_text))
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    }

    /**
     * An index other than 0 or 1 clears the selection of both tabs.
     */
    fun setSelectTab(i: Int) {
        tabs.forEachIndexed { j, tab -> tab.isSelected = i == j }
    }

    fun setListener(listener: TabListener) {
        this.listener = listener
    }
}
