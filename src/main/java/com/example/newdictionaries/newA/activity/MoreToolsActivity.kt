/*
 * Lists the tools from HomeDataProvider.getAllItems and loads a banner ad into the bannerads
 * layout. Only the item with id 0 reacts to clicks, and it starts the camera flow. If the camera
 * permission is already granted, it opens SearchActivity with a "camera" extra. Otherwise it shows
 * an explanatory dialog, and confirming it requests the permission. onRequestPermissionsResult
 * then checks the permission again and either opens the same search or shows a toast.
 */
package com.example.newdictionaries.newA.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdBannerLoader
import app.ads.HomeDataProvider
import app.content.loader.ValidateCallback
import app.ui.helper.DialogUtils
import com.zss.zhzd.R
import com.example.newdictionaries.activity.SearchActivity
import com.example.newdictionaries.adapter.MoreToolsAdapter
import com.example.newdictionaries.base.Baseactivity

class MoreToolsActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_more_tools

    override fun initViews() {
        super.initViews()
        val list = findViewById<RecyclerView>(R.id.moreList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter =
            MoreToolsAdapter(HomeDataProvider.getAllItems()) {
                // Items with any other id are ignored by this click handler.
                if (it.id == 0) {
                    requestCameraPermission()
                }
            }
        AdBannerLoader().showBannerAd(
            findViewById<LinearLayout>(R.id.bannerads), this
        )
    }

    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The dialog explains that the camera is needed for photographing text to recognise
            // it; the permission is requested only after the user confirms.
            DialogUtils.showPermissionDialog("当前功能需要调用相机权限,用于图片拍摄识别文字功能!",object : ValidateCallback<String>{
                override fun onValidated(
                    bean: String,
                    msg: String
                ) {
                    // Request code 1 is never read back; the result callback handles every request
                    // the same way.
                    ActivityCompat.requestPermissions(
                        this@MoreToolsActivity,
                        arrayOf(Manifest.permission.CAMERA),
                        1
                    )
                }

                // On failure nothing is requested and nothing opens, so the user stays on the
                // list.
                override fun onFailed(msg: String) {
                }

            })
        } else {
            val intent = Intent(this@MoreToolsActivity, SearchActivity::class.java)
            // SearchActivity receives the extra "camera" = "camera", the same as after a granted
            // request below.
            intent.putExtra("camera", "camera")
            startActivity(intent)
        }
    }

    //申请权限回调
    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode and grantResults are ignored; the live permission state decides the outcome,
        // so a grant opens the camera search and a denial shows the toast.
        if (ContextCompat.checkSelfPermission(
                this@MoreToolsActivity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("camera", "camera")
            startActivity(intent)
        } else {
            Toast.makeText(this@MoreToolsActivity, "当前功能需要调用相机权限", Toast.LENGTH_SHORT).show()
        }
    }
}
