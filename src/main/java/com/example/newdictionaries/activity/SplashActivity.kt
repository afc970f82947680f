package com.example.newdictionaries.activity

import android.content.Context
import android.widget.FrameLayout
import app.ads.AdBannerLoader
import app.content.loader.ValidateCallback
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.utils.NewUserPrivacyDialog
import com.zss.zhzd.R

/**
 * 启动页: until the user has agreed, the privacy dialog comes first (同意 is remembered, 不同意
 * ends the app); then it imports the bundled data on first start (look-up tables, poems) and shows
 * the splash ad, which opens HomeActivity.
 */
class SplashActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        val preferences = getSharedPreferences("AppNAME", Context.MODE_PRIVATE)
        // Once the user has agreed, the dialog is skipped on every later start.
        if (preferences.getBoolean("PRIVACY_AGREED", false)) return importData()
        NewUserPrivacyDialog(this, R.style.dialog).apply {
            setCancelable(false) // one of its two buttons answers it
            setYesOnclickListener {
                // The agreement is written before importing. apply saves it in the background.
                preferences.edit().putBoolean("PRIVACY_AGREED", true).apply()
                dismiss()
                importData()
            }
        }.show()
    }

    private fun importData() {
        DBHelp.iniData(object : ValidateCallback<String> {
            // Success and failure both go on to the splash. runOnUiThread is used because showing
            // it touches views.
            override fun onValidated(result: String?, message: String?) = runOnUiThread { showSplash() }

            override fun onFailed(message: String?) = runOnUiThread { showSplash() }
        })
    }

    private fun showSplash() {
        // The empty lambda adds nothing to do when the ad finishes.
        AdBannerLoader().showSplashAd(findViewById<FrameLayout>(R.id.container), this) {}
    }
}
