/*
 * Fills JokeActivity's resume dialog and wires its buttons. The text2 and right views show the
 * saved page number. Tapping right loads from that page, while left and close both reset to page
 * 1; each button loads its page and then dismisses the dialog.
 */
package com.example.newdictionaries.newA.activity

import android.view.View
import android.widget.TextView
import com.zss.zhzd.R
import per.goweii.anylayer.Layer

class ResumeLayerBinder(val page: Int,val activity: JokeActivity) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        val right = layer.getView<TextView>(R.id.right)
        val content = layer.getView<TextView>(R.id.text2)
        // For page 5, the text reads "系统检测到您看到第5页!". The views are fetched with !!, so the layout
        // must contain the ids right, text2, left and close.
        content!!.text = "系统检测到您看到第${page}页!"
        right!!.text = "从第${page}页开始"
        val left = layer.getView<View>(R.id.left)
        left!!.setOnClickListener {
            activity.pageIndex = 1
            activity.loadData()
            layer.dismiss()
        }
        val close = layer.getView<View>(R.id.close)
        close!!.setOnClickListener {
            activity.pageIndex = 1
            activity.loadData()
            layer.dismiss()
        }
        right.setOnClickListener {
            activity.pageIndex = page
            activity.loadData()
            layer.dismiss()
        }
    }
}
