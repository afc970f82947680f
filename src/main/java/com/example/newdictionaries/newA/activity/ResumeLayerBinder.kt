package com.example.newdictionaries.newA.activity

import android.widget.TextView
import com.zss.zhzd.R
import widget.layer.core.Layer

/**
 * Left and close both restart at page 1, and right resumes at the saved page. Each choice loads
 * once and dismisses the dialog.
 */
class ResumeLayerBinder(val page: Int,val activity: JokeActivity) : Layer.LayerListener {
    override fun bindLayer(layer: Layer) {
        // Every looked-up view is dereferenced with !!, so the layout must contain all four ids.
        val right = layer.findView(R.id.right) as TextView?
        val content = layer.findView(R.id.text2) as TextView?
        content!!.text = "系统检测到您看到第${page}页!"
        right!!.text = "从第${page}页开始"
        val left = layer.findView(R.id.left)
        left!!.setOnClickListener {
            activity.pageIndex = 1
            activity.loadData()
            layer.dismiss()
        }
        val close = layer.findView(R.id.close)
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
