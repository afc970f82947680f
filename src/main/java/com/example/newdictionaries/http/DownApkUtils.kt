/*
 * Checks a server-reported version against the installed build, offers an update dialog, downloads
 * the APK behind a progress dialog and hands the file to the system installer. It also downloads
 * other media files with the same progress dialog and registers them with the media store. The
 * update path runs installDownApk() → installDownApk(t) → up(t) → install(path) →
 * installApk(path), and each step starts the next from a click or a download callback. All
 * dialogs, permission requests and broadcasts go through the one activity held by the class. The
 * only other state is the "UP_DATA" preferences entry "CODE", which remembers the version the user
 * chose to ignore.
 */
package com.example.newdictionaries.http

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.example.newdictionaries.BuildConfig
import com.example.newdictionaries.R
import com.example.newdictionaries.base.BaseApplication
import app.content.loader.ApiClient
import app.content.loader.PermissionUtils
import com.maning.updatelibrary.InstallUtils

import java.io.File

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * The activity is used as the host for every AnyLayer dialog, every permission check and every
 * InstallUtils call, and as the thread target for the download callbacks' UI updates.
 */
class DownApkUtils(internal var activity: FragmentActivity) {

    /**
     * Asks CommentModel for the latest version and passes a successful result to the overload that
     * decides whether to prompt. The error callback is empty, so a failed request shows nothing.
     */
    fun installDownApk() {
        CommentModel.getInstance().getCustomerVersion(object : RequestResultListener<VersionBen> {
            override fun succeed(t: VersionBen, msg: String) {
                installDownApk(t)
            }

            override fun error(code: String) {

            }
        })
    }

    /**
     * Shows the update prompt only when the server version is newer than this build and is not the
     * version saved as ignored.
     */
    fun installDownApk(t: VersionBen) {
        val sharedPreferences =
            BaseApplication.getInstance().getSharedPreferences("UP_DATA", Activity.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Reads the version the user last chose to ignore, or 0 if the ignore button was never
        // pressed.
        val ignoredVersion = sharedPreferences.getInt("CODE", 0)
        Log.d("---------0219---", "" + t.version + " --- " + 1)
        // Example: with installed VERSION_CODE 5, server version 7 and stored 0, the prompt
        // appears. After the user ignores it, 7 is stored and version 7 is skipped from then on,
        // but a later version 8 prompts again.
        if (t.version > BuildConfig.VERSION_CODE && t.version != ignoredVersion) { //去更新
            // The dialog is posted to the UI thread, so it is built there whichever thread
            // delivers the version result.
            activity.runOnUiThread {
                AnyLayer.dialog(activity).contentView(R.layout.dialog_up_new)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                    .bindData { layer ->
                        val upContent = layer.getView<TextView>(R.id.up_content)
                        val upLoad = layer.getView<TextView>(R.id.upLoad)
                        val ignore = layer.getView<TextView>(R.id.ignore)
                        upContent.text = t.upgradetext
                        // Tapping update starts the download dialog, then closes this prompt, so
                        // the prompt is gone even if up() stops at the permission request.
                        upLoad.setOnClickListener {
                            up(t)
                            layer.dismiss()
                        }
                        // enforce is a string parsed as an int, and a non-numeric value throws
                        // here. A value of 1 hides the ignore button, so only the update button
                        // remains, and a tap outside cannot close the dialog.
                        if (Integer.valueOf(t.enforce) == 1) {
                            ignore.visibility = View.GONE
                        }
                        ignore.setOnClickListener {
                            editor.putInt("CODE", t.version).apply()
                            layer.dismiss()
                        }
                    }
                    .show()
            }
        }
    }

    /**
     * Reuses the dialog_up layout and switches it into progress mode before starting the download
     * of the version's downloadurl.
     */
    fun up(t: VersionBen) {
        AnyLayer.dialog(activity).contentView(R.layout.dialog_up)
            .backgroundDimDefault()
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            .bindData { layer ->
                val progressBar = layer.getView<ProgressBar>(R.id.ProgressBar)
                val speedOfProgress = layer.getView<TextView>(R.id.speedOfProgress)
                val buttonView = layer.getView<View>(R.id.buttonView)
                val content = layer.getView<TextView>(R.id.content)
                val title = layer.getView<TextView>(R.id.title)
                val line = layer.getView<TextView>(R.id.line)
                val p1View = layer.getView<View>(R.id.p1)
                content.text = t.upgradetext
                // Cancel only dismisses this dialog; nothing here stops the InstallUtils download.
                layer.getView<View>(R.id.cancel).setOnClickListener {
                    layer.dismiss()
                }
                // An enforce of 0 shows the cancel button and any other value hides it. This value
                // must also parse as an int.
                if(Integer.valueOf(t.enforce) == 0){
                    layer.getView<View>(R.id.cancel).visibility=View.VISIBLE
                }else{
                    layer.getView<View>(R.id.cancel).visibility=View.GONE
                }
                // The shared layout is turned into a progress view: the p1 progress area is shown,
                // and the button row, message text and divider line are hidden.
                title.text = "正在下载"
                p1View.visibility = View.VISIBLE
                buttonView.visibility = View.GONE
                content.visibility = View.GONE
                line.visibility = View.GONE
                // Without storage permission, it requests the permission with request code 100 and
                // closes the dialog without downloading. The prompt was already dismissed, so the
                // user only gets another chance through a new version check.
                if (!PermissionUtils.hasStoragePermission(activity)) {
                    PermissionUtils.requestStoragePermission(activity, 100)
                    layer.dismiss()
                } else {
                    // The download URL is passed through ApiClient.route before InstallUtils
                    // fetches it. The callbacks below switch to the UI thread before they touch
                    // the dialog's views.
                    InstallUtils.with(activity)
                            .setApkUrl(ApiClient.route(t.downloadurl))
                            .setCallBack(object : InstallUtils.DownloadCallBack {
                                // path is the local file of the finished download. The bar is
                                // forced to 100%, the dialog is closed, and the file goes on to
                                // the install-permission check.
                                override fun onComplete(path: String) {
                                    activity.runOnUiThread {
                                        speedOfProgress.text = "100%"
                                        progressBar.progress = 100
                                        ToastUtils.showShort("下载成功")
                                        layer.dismiss()
                                        install(path)
                                    }
                                }

                                // Reports the failure with the exception's message and closes the
                                // dialog; no retry is offered.
                                override fun onFail(e: Exception?) {
                                    activity.runOnUiThread {
                                        ToastUtils.showShort("下载失败" + e!!.message)
                                        layer.dismiss()
                                    }
                                }

                                override fun onLoading(total: Long, current: Long) {
                                    activity.runOnUiThread {
                                        // Multiplying before dividing keeps integer precision. For
                                        // example, current 2,500,000 of total 10,000,000 gives
                                        // 250,000,000 / 10,000,000 = 25, which is shown as "25%".
                                        val i = (current * 100 / total).toInt()
                                        progressBar.progress = i
                                        speedOfProgress.text = "$i%"
                                    }
                                }

                                // Resets the title, text and bar to zero when a download starts.
                                override fun onStart() {
                                    activity.runOnUiThread {
                                        title.text = "正在下载"
                                        speedOfProgress.text = "0%"
                                        progressBar.progress = 0
                                    }
                                }

                                // cancle is the callback name that InstallUtils.DownloadCallBack
                                // declares.
                                override fun cancle() {
                                    activity.runOnUiThread {
                                        ToastUtils.showShort("下载取消")
                                        layer.dismiss()
                                    }
                                }
                            })
                            .startDownload()
                }
            }
            .show()
    }

    /**
     * Before installing the APK at url, checks whether the app may install packages. If it may, it
     * installs at once; if not, it explains the need in a dialog and offers to open the setting.
     */
    fun install(url: String) {
        InstallUtils.checkInstallPermission(activity, object : InstallUtils.InstallPermissionCallBack {
            override fun onGranted() {
                installApk(url)
            }

            // Reuses the dialog_up layout with its buttons relabelled as cancel and open, so no
            // extra layout is needed for the permission prompt.
            override fun onDenied() {
                AnyLayer.dialog(activity).contentView(R.layout.dialog_up)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                    .bindData { layer ->
                        val content = layer.getView<TextView>(R.id.content)
                        val cancel = layer.getView<TextView>(R.id.cancel)
                        val enter = layer.getView<TextView>(R.id.enter)
                        content.text = "必须授权才能安装APK，请设置允许安装"
                        cancel.text = "取消"
                        enter.text = "打开"
                        cancel.setOnClickListener {
                            layer.dismiss()
                        }
                        enter.setOnClickListener {
                            // Opens the system install-permission setting. Its callback installs
                            // the APK when the permission is granted and otherwise only shows a
                            // toast.
                            InstallUtils.openInstallPermissionSetting(activity, object : InstallUtils.InstallPermissionCallBack {
                                override fun onGranted() {
                                    //去安装APK
                                    installApk(url)
                                    layer.dismiss()
                                }

                                override fun onDenied() {
                                    // 权限还是不允许
                                    ToastUtils.showShort("请开启权限，不然无法安装")
                                }
                            })
                            // The explanation dialog closes as soon as the settings screen is
                            // requested, without waiting for the settings callback.
                            layer.dismiss()
                        }
                    }
                    .show()
            }
        })

    }

    /**
     * Hands the downloaded file to the system installer through InstallUtils. The toasts only
     * report whether the installer could be launched.
     */
    fun installApk(path: String) {
        InstallUtils.installAPK(activity, path, object : InstallUtils.InstallCallBack {
            override fun onSuccess() {
                ToastUtils.showShort("正在安装程序")
            }

            override fun onFail(e: Exception) {
                ToastUtils.showShort("安装失败")
            }
        })
    }

    /**
     * Downloads url with the same InstallUtils downloader and progress dialog as up(). When type
     * is "image", the file is added to the image store; for any other type, the media scanner is
     * told about the file.
     */
    fun downPhoto(url: String, type: String) {
        val split = url.split(".")
        // Without storage permission, it only requests the permission with code 100 and shows no
        // dialog, so the caller has to invoke downPhoto again once permission is granted.
        if (!PermissionUtils.hasStoragePermission(activity)) {
            PermissionUtils.requestStoragePermission(activity, 100)
        } else {
            AnyLayer.dialog(activity).contentView(R.layout.dialog_up)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                    .bindData { layer ->
                        val progressBar = layer.getView<ProgressBar>(R.id.ProgressBar)
                        val speedOfProgress = layer.getView<TextView>(R.id.speedOfProgress)
                        val buttonView = layer.getView<View>(R.id.buttonView)
                        val content = layer.getView<View>(R.id.content)
                        val title = layer.getView<TextView>(R.id.title)
                        val line = layer.getView<TextView>(R.id.line)
                        val p1View = layer.getView<View>(R.id.p1)
                        // The same progress-mode setup as in up(), here without the enforce check
                        // or cancel handling.
                        title.text = "正在下载"
                        p1View.visibility = View.VISIBLE
                        buttonView.visibility = View.GONE
                        content.visibility = View.GONE
                        line.visibility = View.GONE
                        InstallUtils.with(activity)
                                .setApkUrl(ApiClient.route(url))
                                .setCallBack(object : InstallUtils.DownloadCallBack {
                                    override fun onComplete(path: String) {
                                        val file = File(path)
                                        activity.runOnUiThread {
                                            speedOfProgress.text = "100%"
                                            progressBar.progress = 100
                                            ToastUtils.showShort("已经保存到手机")
                                            layer.dismiss()
                                            // Only the exact string "image" takes this branch.
                                            // insertImage adds the file to the image store, and
                                            // then a second row whose DATA column holds the file's
                                            // absolute path is inserted and announced to the
                                            // scanner by its content URI.
                                            if (type == "image") {
                                                MediaStore.Images.Media.insertImage(activity.contentResolver, path, "", "description")
                                                val contentValues = ContentValues()
                                                val image_path = file.absolutePath //图片路径
                                                contentValues.put(MediaStore.Images.ImageColumns.DATA, image_path)
                                                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                                                val contentUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)//生成uri
                                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                                intent.data = contentUri
                                                activity.sendBroadcast(intent)
                                            } else {
                                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                val uri = Uri.fromFile(File(path))
                                                intent.data = uri;
                                                activity.sendBroadcast(intent);
                                            }
                                        }
                                    }

                                    override fun onFail(e: Exception?) {
                                        activity.runOnUiThread {
                                            ToastUtils.showShort("下载失败" + e!!.message)
                                            layer.dismiss()
                                        }
                                    }

                                    // Same percentage calculation as the APK download: current *
                                    // 100 / total, truncated to an int.
                                    override fun onLoading(total: Long, current: Long) {
                                        activity.runOnUiThread {
                                            val i = (current * 100 / total).toInt()
                                            progressBar.progress = i
                                            speedOfProgress.text = "$i%"
                                        }
                                    }

                                    override fun onStart() {
                                        activity.runOnUiThread {
                                            title.text = "正在下载"
                                            speedOfProgress.text = "0%"
                                            progressBar.progress = 0
                                        }
                                    }

                                    override fun cancle() {
                                        activity.runOnUiThread {
                                            ToastUtils.showShort("下载取消")
                                            layer.dismiss()
                                        }
                                    }
                                }).startDownload()
                    }
                    .show()
        }
    }
}
