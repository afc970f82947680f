package app.content.loader

import a.f.a.a_2
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.zss.zhzd.R
import g.a.a.b_2
import g.a.a.e_2

/**
 * 自升级:下载APK并安装
 */
class ApkUpdater(val activity: FragmentActivity) {
    fun checkInstallPermission(url: String) {
        a_2.f(activity, object : a_2.f_2 {
            override fun onDenied() {
                val dialog = b_2.b(activity).p0(R.layout.dialog_up).l0().n0(false).v0(Gravity.CENTER)
                    .f { layer: e_2 ->
                        fun bindPermissionLayer(apk: ApkUpdater, url: String, layer: e_2) {
                            val content_show = layer.n<TextView>(R.id.content)
                            val cancel = layer.n<TextView>(R.id.cancel)
                            val enter = layer.n<TextView>(R.id.enter)
                            content_show!!.text = "必须授权才能安装APK，请设置允许安装"
                            cancel!!.text = "取消"
                            enter!!.text = "打开"
                            cancel.setOnClickListener {
                                fun closeLayer(layer: e_2, view: View) {
                                    layer.i()
                                }
                                closeLayer(layer, it)
                            }
                            enter.setOnClickListener {
                                fun openInstallSettings(apk: ApkUpdater, layer: e_2, url: String, view: View) {
                                    a_2.i(apk.activity, object : a_2.f_2 {
                                        override fun onDenied() { ToastUtils.showShort("请开启权限，不然无法安装") }
                                        override fun onGranted() { install(apk, url); layer.i() }
                                    })
                                    layer.i()
                                }
                                openInstallSettings(this@ApkUpdater,layer,url, it)
                            }
                        }
                        bindPermissionLayer(this@ApkUpdater,url,layer)
                    }
                dialog.P()
            }

            override fun onGranted() { install(this@ApkUpdater,url) }
        })
    }

    companion object {
        fun bindDownloadLayer(apk: ApkUpdater, url: String, layer: e_2) {
            val progress = layer.n<ProgressBar>(R.id.ProgressBar)
            val speed = layer.n<TextView>(R.id.speedOfProgress)
            val buttons = layer.n<View>(R.id.buttonView)
            val content = layer.n<TextView>(R.id.content)
            val title = layer.n<TextView>(R.id.title)
            val line = layer.n<TextView>(R.id.line)
            val progress_content = layer.n<View>(R.id.p1)
            content!!.text = ""
            val cancel = layer.n<View>(R.id.cancel)
            cancel!!.setOnClickListener {
                fun dismissLayer(layer: e_2, view: View) {
                    layer.i()
                }
                dismissLayer(layer,it)
            }
            layer.n<View>(R.id.cancel)!!.visibility = View.GONE
            title!!.text = "正在下载"
            progress_content!!.visibility = View.VISIBLE
            buttons!!.visibility = View.GONE
            content.visibility = View.GONE
            line!!.visibility = View.GONE
            if (!PermissionUtils.hasStoragePermission(apk.activity)) {
                PermissionUtils.requestStoragePermission(apk.activity, 100)
            } else {
                val callbackBuilder = a_2.m(apk.activity).j(url)
                callbackBuilder.k(object : a_2.d_2 {
                    override fun onStart() {
                        apk.activity.runOnUiThread {
                            title.text = "正在下载"
                            speed!!.text = "0%"
                            progress!!.progress = 0
                        }
                    }

                    override fun d(current: Long, max: Long) {
                        apk.activity.runOnUiThread {
                            val p = (max * 100 / current).toInt()
                            progress!!.progress = p
                            speed!!.text = "$p%"
                        }
                    }

                    override fun c(path: String) {
                        apk.activity.runOnUiThread {
                            speed!!.text = "100%"
                            progress!!.progress = 100
                            Toast.makeText(apk.activity, "下载成功", Toast.LENGTH_SHORT).show()
                            layer.i()
                            apk.checkInstallPermission(path)
                        }
                    }

                    override fun a(e: Exception?) {
                        apk.activity.runOnUiThread {
                            Toast.makeText(apk.activity, "下载失败" + e!!.message, Toast.LENGTH_SHORT).show()
                            layer.i()
                        }
                    }

                    override fun b() {
                        apk.activity.runOnUiThread {
                            ToastUtils.showShort("下载取消")
                            layer.i()
                        }
                    }
                }).l()
            }
        }

        fun install(apk: ApkUpdater, url: String) { apk.installApk(url) }
    }

    class InstallCallback : a_2.e_2 {
        override fun onSuccess() { ToastUtils.showShort("正在安装程序") }
        override fun a(e: Exception) { ToastUtils.showShort("安装失败") }

    }

    private fun installApk(url: String) { a_2.h(activity, url, InstallCallback()) }

    fun showUpdateDialog(t: String) {
        val dialog = b_2.b(activity).p0(R.layout.dialog_up).l0().n0(false).v0(Gravity.CENTER)
            .f { layer: e_2 ->
                bindDownloadLayer(this@ApkUpdater,t,layer)
            }
        dialog.P()
    }
}
