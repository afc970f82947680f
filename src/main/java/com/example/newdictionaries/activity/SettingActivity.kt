package com.example.newdictionaries.activity

import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R

/**
 * 设置.
 */
class SettingActivity : Baseactivity() {
    /**
     * Only the layout is set here; Baseactivity wires the back button and title if the layout has
     * them.
     */
    override fun getLayoutId() = R.layout.activity_setting
}
