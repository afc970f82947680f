/*
 * Builds the dictionary home screen: a status-bar spacer, entry points for pinyin, radical and
 * stroke lookups, a search box, a 3-column grid of feature items and a list of random poems. The
 * poem list relies on BaseListFragment, which receives items from loadRandomPoems through
 * listCallback and shows them with SonHomeAdapter. Taps on the registered views reach onClick,
 * which either opens SearchActivity with a shared-element transition or goes through openQuery,
 * which logs an analytics event before starting ConditionQueryActivity. The grid item with id 0
 * runs the camera permission check, and once the permission is held, SearchActivity opens with a
 * camera extra.
 */
package com.example.newdictionaries.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.activity.ConditionQueryActivity
import com.example.newdictionaries.activity.DetailsListActivity
import com.example.newdictionaries.activity.SearchActivity
import com.example.newdictionaries.adapter.HomeAdapter
import com.example.newdictionaries.adapter.SonHomeAdapter
import com.example.newdictionaries.base.BaseListFragment
import com.example.newdictionaries.ben.DateUtils
import com.example.newdictionaries.ben.PoemSQL
import com.umeng.analytics.MobclickAgent
import com.zss.zhzd.R
import app.ads.HomeDataProvider
import app.ui.helper.DialogUtils
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseListFragment<PoemSQL>() {
    
    override fun initView() {
        super.initView()
        val layoutParams = bar.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar.layoutParams = layoutParams

        // Registers these views so that their taps are dispatched to onClick.
        setClickViews(tv_bihua, tv_bushou, tv_pinyin, ll_edtext,tvMore);
        // Random poems go into the base list (the base loads them after initView); refresh and
        // load-more are turned off because this list is a single fixed batch.
        initRecycler()
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }
    
    
    override fun initListener() {
        
    }
    
    override fun loadData() {
        ContentRepository.create().loadRandomPoems(listCallback());
        enableRefresh(false)
        enableLoadMore(false)
    }
    
    // SonHomeAdapter renders the PoemSQL rows that the base list receives from listCallback.
    override fun createAdapter(): BaseQuickAdapter<PoemSQL, *> {
        return SonHomeAdapter()
    }


    fun requestCameraPermission() {
        // Without camera permission, a rationale dialog is shown first. Only its confirm path
        // requests CAMERA with request code 1, and its failure path does nothing. When the
        // permission is already held, search opens directly in camera mode.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            DialogUtils.showPermissionDialog(
                "当前功能需要调用相机权限,存储权限,用于图片拍摄存储识别文字功能！",
                object : ValidateCallback<String> {
                    override fun onValidated(data: String?, code: String?) {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
                    }

                    override fun onFailed(message: String?) {
                       
                    }
                })
        } else {
            val intent = Intent(activity, SearchActivity::class.java);
            intent.putExtra("camera", "camera");
            startActivity(intent);
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code and grantResults are not read. The current CAMERA permission state is
        // queried again, so any result callback while the permission is held opens camera search.
        // Otherwise, a short toast explains why the permission is needed.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            )
        ) {
            val intent = Intent(activity, SearchActivity::class.java);
            intent.putExtra("camera", "camera");
            startActivity(intent);
        } else {
            Toast.makeText(activity, "当前功能需要调用相机权限", Toast.LENGTH_SHORT).show()
        }
    }

    fun initRecycler() {
        homeRecycler.layoutManager = GridLayoutManager(context, 3)
        // Only the item whose id is 0 reacts to taps; every other grid item is inert.
        homeRecycler.adapter = HomeAdapter(HomeDataProvider.getMainItems()) {
            when (it.id) {
                0 -> {
                    requestCameraPermission()
                }
            }
        }
    }

    // The view and transitionName define the shared element. The started activity animates from it
    // only when it declares a view with the same transition name.
    fun startActivityWithTransition(clazz: Class<*>?, view: View?, transitionName: String?) {
        val intent = Intent(activity, clazz)
        val options =
            ActivityOptions.makeSceneTransitionAnimation(activity, view, transitionName)
        startActivity(intent, options.toBundle())
    }

    @SuppressLint("ObsoleteSdkInt")
    fun openQuery(type: Int, view: View?) {
        // Each lookup is logged under event id "1" with its title and the current time. For
        // example, type 2 logs the radical lookup title from titleForType.
        val event = HashMap<String, Any>()
        event["title"] = titleForType(type)
        event["date"] = DateUtils.getDateHMS()
        MobclickAgent.onEventObject(context, "1", event)
        val intent = Intent(activity, ConditionQueryActivity::class.java)
        intent.putExtra("TYPE", type)
        // Scene transitions need API 21, so older devices get a plain start. The type travels as
        // the TYPE extra: onClick passes 1 for pinyin, 2 for radical and 3 for stroke.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            val options =
                ActivityOptions.makeSceneTransitionAnimation(activity, view, "transitionImg1")
            startActivity(intent, options.toBundle())
        } else {
            startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        if (v === ll_edtext) {
            //SearchActivity
            startActivityWithTransition(SearchActivity::class.java, v, "transitionImg0")
        } else if (v === tv_pinyin) {
            openQuery(1, v)
        } else if (v === tv_bushou) {
            openQuery(2, v)
        } else if (v === tv_bihua) {
            openQuery(3, v)
        } else if (v === tvMore) {
            DetailsListActivity.startList(context as Activity,"","诗词",0)
        }
    }

    // Any type other than 1, 2 or 3 falls back to a placeholder title.
    fun titleForType(type: Int): String {
        return when (type) {
            3 -> "笔画查询"
            2 -> "部首查询"
            1 -> "拼音查询"
            else -> "空空如也"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
