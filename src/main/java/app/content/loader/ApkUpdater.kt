/*
 * Downloads an APK with InstallUtils while showing progress in an AnyLayer dialog, then checks the
 * permission to install packages and installs the file. showUpdateDialog opens the dialog_up
 * layout, and bindDownloadLayer turns its views into a progress display. It requests storage
 * permission if missing and otherwise starts the download. On completion, checkInstallPermission
 * runs with the downloaded path. If permission is denied, the same layout is reused as a prompt
 * that opens the system setting, and once granted, install calls installApk, which reports the
 * outcome by toast through InstallCallback.
 */
package app.content.loader

import com.maning.updatelibrary.InstallUtils
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.zss.zhzd.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 自升级:下载APK并安装
 */
class ApkUpdater(val activity: FragmentActivity) {
    /**
     * When called from onComplete, url is the local path of the downloaded file, not the remote
     * address.
     */
    fun checkInstallPermission(url: String) {
        InstallUtils.checkInstallPermission(activity, object : InstallUtils.InstallPermissionCallBack {
            override fun onDenied() {
                // The dialog_up layout is reused as a two-button prompt, and tapping outside does
                // not close it, so only its buttons dismiss it.
                val dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_up).backgroundDimDefault().cancelableOnTouchOutside(false).gravity(Gravity.CENTER)
                    .bindData { layer: Layer ->
                        fun bindPermissionLayer(apk: ApkUpdater, url: String, layer: Layer) {
                            val content_show = layer.getView<TextView>(R.id.content)
                            val cancel = layer.getView<TextView>(R.id.cancel)
                            val enter = layer.getView<TextView>(R.id.enter)
                            content_show!!.text = "必须授权才能安装APK，请设置允许安装"
                            cancel!!.text = "取消"
                            enter!!.text = "打开"
                            cancel.setOnClickListener {
                                fun closeLayer(layer: Layer, view: View) {
                                    layer.dismiss()
                                }
                                closeLayer(layer, it)
                            }
                            enter.setOnClickListener {
                                fun openInstallSettings(apk: ApkUpdater, layer: Layer, url: String, view: View) {
                                    InstallUtils.openInstallPermissionSetting(apk.activity, object : InstallUtils.InstallPermissionCallBack {
                                        override fun onDenied() { ToastUtils.showShort("请开启权限，不然无法安装") }
                                        override fun onGranted() { install(apk, url); layer.dismiss() }
                                    })
                                    // The prompt closes right after the settings screen opens. The
                                    // result comes later through the callback, where granting
                                    // installs the APK and denying shows a toast.
                                    layer.dismiss()
                                }
                                openInstallSettings(this@ApkUpdater,layer,url, it)
                            }
                        }
                        bindPermissionLayer(this@ApkUpdater,url,layer)
                    }
                dialog.show()
            }

            // If permission is already held, the APK is installed directly.
            override fun onGranted() { install(this@ApkUpdater,url) }
        })
    }

    companion object {
        /**
         * Converts dialog_up into a progress view by hiding the buttons, content text and divider
         * and showing the progress block with the title set to downloading.
         */
        fun bindDownloadLayer(apk: ApkUpdater, url: String, layer: Layer) {
            val progress = layer.getView<ProgressBar>(R.id.ProgressBar)
            val speed = layer.getView<TextView>(R.id.speedOfProgress)
            val buttons = layer.getView<View>(R.id.buttonView)
            val content = layer.getView<TextView>(R.id.content)
            val title = layer.getView<TextView>(R.id.title)
            val line = layer.getView<TextView>(R.id.line)
            val progress_content = layer.getView<View>(R.id.p1)
            content!!.text = ""
            val cancel = layer.getView<View>(R.id.cancel)
            cancel!!.setOnClickListener {
                fun dismissLayer(layer: Layer, view: View) {
                    layer.dismiss()
                }
                dismissLayer(layer,it)
            }
            // This hides the cancel view whose listener was just set, so no cancel button shows
            // while downloading.
            layer.getView<View>(R.id.cancel)!!.visibility = View.GONE
            title!!.text = "正在下载"
            progress_content!!.visibility = View.VISIBLE
            buttons!!.visibility = View.GONE
            content.visibility = View.GONE
            line!!.visibility = View.GONE
            // Without storage permission, the request is made with code 100 and the dialog closes
            // without downloading, so the download only starts on a later call once permission is
            // held.
            if (!PermissionUtils.hasStoragePermission(apk.activity)) {
                PermissionUtils.requestStoragePermission(apk.activity, 100)
                layer.dismiss()
            } else {
                // The url passes through ApiClient.route before it is used as the download
                // address.
                val callbackBuilder = InstallUtils.with(apk.activity).setApkUrl(ApiClient.route(url))
                callbackBuilder.setCallBack(object : InstallUtils.DownloadCallBack {
                    // Each download callback posts its view changes with runOnUiThread, so the
                    // updates run on the main thread.
                    override fun onStart() {
                        apk.activity.runOnUiThread {
                            title.text = "正在下载"
                            speed!!.text = "0%"
                            progress!!.progress = 0
                        }
                    }

                    override fun onLoading(total: Long, current: Long) {
                        apk.activity.runOnUiThread {
                            // The percent is computed on Long values before toInt. For example,
                            // 3,000,000 of 12,000,000 bytes gives 25, and multiplying before
                            // dividing keeps the integer division from truncating to 0.
                            val percent = (current * 100 / total).toInt()
                            progress!!.progress = percent
                            speed!!.text = "$percent%"
                        }
                    }

                    override fun onComplete(path: String) {
                        apk.activity.runOnUiThread {
                            speed!!.text = "100%"
                            progress!!.progress = 100
                            Toast.makeText(apk.activity, "下载成功", Toast.LENGTH_SHORT).show()
                            layer.dismiss()
                            // The downloaded file's path goes into the permission check, which
                            // leads on to installation.
                            apk.checkInstallPermission(path)
                        }
                    }

                    override fun onFail(e: Exception?) {
                        apk.activity.runOnUiThread {
                            Toast.makeText(apk.activity, "下载失败" + e!!.message, Toast.LENGTH_SHORT).show()
                            layer.dismiss()
                        }
                    }

                    override fun cancle() {
                        apk.activity.runOnUiThread {
                            ToastUtils.showShort("下载取消")
                            layer.dismiss()
                        }
                    }
                }).startDownload()
            }
        }

        /**
         * Routes to the instance's private installApk and is used by both permission paths.
         */
        fun install(apk: ApkUpdater, url: String) { apk.installApk(url) }
    }

    /**
     * Reports the install outcome only, by toast.
     */
    class InstallCallback : InstallUtils.InstallCallBack {
        override fun onSuccess() { ToastUtils.showShort("正在安装程序") }
        override fun onFail(e: Exception) { ToastUtils.showShort("安装失败") }

    }

    private fun installApk(url: String) { InstallUtils.installAPK(activity, url, InstallCallback()) }

    /**
     * Starts an update: the dialog cannot be dismissed by tapping outside, and bindDownloadLayer
     * configures its views and starts the download.
     */
    fun showUpdateDialog(url: String) {
        val dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_up).backgroundDimDefault().cancelableOnTouchOutside(false).gravity(Gravity.CENTER)
            .bindData { layer: Layer ->
                bindDownloadLayer(this@ApkUpdater,url,layer)
            }
        dialog.show()
    }
}
