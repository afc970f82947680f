/*
 * Home screen that sends taps on its entries to the query, search, more, settings and camera
 * screens, shows one sentence, and plays that sentence's tts audio. initData takes the sentence
 * from DBHelp or, when none is stored, from HttpResult, and keeps it in mVideo. A tap on tv_video
 * passes mVideo.tts to starVideo, which replaces the single MediaPlayer held in mp before each
 * playback. The camera entry checks the runtime permission before opening SearchActivity with a
 * "camera" extra. Leaving by the back key takes two presses within two seconds, tracked by the
 * shared isExit flag.
 */
package com.example.newdictionaries.activity

import app.content.loader.ApiClient
import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.SentenceBen
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.http.DownApkUtils
import com.example.newdictionaries.http.HttpResult
import com.zss.zhzd.R

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class MainActivity : Baseactivity() {
    override fun getLayoutId(): Int {
        return com.example.newdictionaries.R.layout.activity_main
    }

    override fun initData() {
        super.initData()
        initCelebrated()
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_back).visibility = View.GONE
        setClickListeners(R.id.tv_pinyin, R.id.tv_bushou, R.id.tv_bihua, R.id.tv_camera,
            R.id.tv_more, R.id.ll_edtext, R.id.tv_video, R.id.iv_right)
    }
    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            // The pinyin, bushou and bihua entries reach ConditionQueryActivity with TYPE values
            // 1, 2 and 3.
            R.id.tv_pinyin -> starActivityC(1, v)
            R.id.tv_bushou -> starActivityC(2, v )
            R.id.tv_bihua -> starActivityC(3, v )
            R.id.tv_camera ->initPremission()
            R.id.tv_more -> starActivity(MoreActivity::class.java, v, "transitionImg1")
            R.id.ll_edtext -> starActivity(SearchActivity::class.java, v, "transitionImg0")
            // mVideo stays null until initCelebrated has a sentence: a tap before then does nothing.
            R.id.tv_video -> mVideo?.let { starVideo(it.tts) }
            R.id.iv_right -> startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    /**
     * On Lollipop and later, target opens with a shared-element transition from v under the given
     * name; older versions get a plain start, because scene transitions need API 21.
     */
    private fun starActivity(target: Class<*>, v: View, transition: String) {
        val intent = Intent(this, target)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    this,
                    v, transition
                ).toBundle()
            )
        } else {
            startActivity(intent)
        }
    }
    /**
     * Works like starActivity but always opens ConditionQueryActivity with the "transitionImg1"
     * transition and carries the query type in the "TYPE" extra.
     */
    private fun starActivityC(type :Int, v: View ) {
        val intent = Intent(this, ConditionQueryActivity::class.java)
        intent.putExtra("TYPE", type)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    this,
                    v,
                    "transitionImg1"
                ).toBundle()
            )
        } else {
            startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initCelebrated() {
        // A stored sentence is shown directly; the network is queried only when DBHelp returns
        // null.
        val bean = DBHelp.findCelebrated()
        if (bean==null){
            HttpResult.getData(object :HttpResult.RESULT{
                override fun onSucceed(sentence: SentenceBen) {
                    // mVideo, both text views and the save call all run in one block posted to the
                    // UI thread, so the sentence is saved only after it is shown.
                    runOnUiThread {
                        mVideo = sentence
                        findViewById<TextView>(com.example.newdictionaries.R.id.tv_data).text = sentence.note
                        findViewById<TextView>(com.example.newdictionaries.R.id.tv_content).text = sentence.content

                        sentence.save()
                    }
                }

                // On failure nothing changes, mVideo stays null and the text views keep their
                // layout content.
                override fun onError() {

                }
            })
        }else{
            mVideo = bean
            findViewById<TextView>(com.example.newdictionaries.R.id.tv_data).text = bean.note
            findViewById<TextView>(com.example.newdictionaries.R.id.tv_content).text = bean.content
        }
    }

    /**
     * Holds the sentence on screen; its tts field is the audio path that the tv_video entry plays.
     */
    var mVideo: SentenceBen?=null
    /**
     * Holds the one player for this screen; starVideo swaps in a fresh instance before every
     * playback.
     */
    private var mp: MediaPlayer? = MediaPlayer()

    fun starVideo(path:String){
        // release leaves a new idle MediaPlayer in mp, so setDataSource below works on a player
        // that has never been used.
        release()
        try {
            mp!!.setDataSource(ApiClient.route(path))
            mp!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Preparation is asynchronous, so start waits for the prepared listener, which posts
            // it to the UI thread. If setDataSource throws IOException, prepare never runs and the
            // fresh player stays idle.
            mp!!.prepareAsync()
            mp!!.setOnPreparedListener { runOnUiThread { mp!!.start() } }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Stops, resets and releases the current player if there is one, then always installs a new
     * one, so mp is non-null after every call.
     */
    private fun release(){
        if (mp!=null){
            mp!!.stop()
            mp!!.reset()
            mp!!.release()
        }
        mp = MediaPlayer()
    }

    /**
     * Releases the player and sets mp to null, so no instance is kept after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        mp!!.stop()
        mp!!.release()
        mp = null
        super.onDestroy()

    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first start.
        DownApkUtils(this).installDownApk()
    }

    /**
     * 页面权限请求
     */
    fun initPremission() {
        // If the permission is already granted, SearchActivity opens at once. Otherwise request
        // code 1 asks for it, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                1
            )
        }else{
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("camera","camera")

            startActivity(intent)
        }
    }
    /**
     * 请求授权回调
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reads the permission state again instead of using requestCode or grantResults, so every
        // result ends either in the camera search or in the toast.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("camera","camera")
            startActivity(intent)
        }else{
            showToast("当前功能需要调用相机权限")
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // The first back press sets isExit and shows a toast, and a Timer clears the flag
            // after 2000 ms. A second press inside that window finishes the activity and ends the
            // process. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms only show the toast
            // twice.
            if ( !isExit ) {
                isExit = true
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show()
                val tExit = Timer()
                tExit.schedule(object : TimerTask() {
                    override fun run() {
                        isExit = false
                        tExit.cancel()
                    }
                }, 2000)
            } else {
                finish()
                System.exit(0)
            }
        }
        // Returns false for every key, back included.
        return false
    }

    companion object{
        /**
         * Lives in the companion, so one flag is shared by all MainActivity instances and outlives
         * any one of them.
         */
        var isExit = false
    }
}
