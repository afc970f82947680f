/*
 * Shows the stroke order rule layout with no logic of its own.
 */
package com.example.newdictionaries.newA.activity

import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R

class StrokeOrderRuleActivity : Baseactivity()  {
    override fun getLayoutId() = R.layout.activity_stroke_order_rule
}
