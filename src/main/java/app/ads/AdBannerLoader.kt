/*
 * Loads and shows three kinds of ads through the ad SDK's TTAdNative: a banner placed into a
 * LinearLayout, a batch of native express ads handed back through a ValidateCallback, and a splash
 * ad shown in a FrameLayout. Each entry point first reads the private "AppNAME" preferences. A
 * false "HuaWeiAds" flag stops the load, and an "AD_TIME" value later than now suppresses banners
 * and non-reload native loads. Each request builds an AdSlot and passes a nested listener class
 * that receives the SDK result. The banner and splash listeners then attach interaction listeners,
 * and splash failures, clicks and closes start HomeActivity and finish the calling activity.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.content.loader.ValidateCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
import com.example.newdictionaries.activity.HomeActivity

class AdBannerLoader {
    /**
     * 加载广告
     */
    fun showBannerAd(
        adView: LinearLayout,
        activity: Activity
    ) {
        //是否要显示广告
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("AppNAME", Context.MODE_PRIVATE)
        // AD_TIME is compared as epoch milliseconds against System.currentTimeMillis(). The
        // default 0 never suppresses, while a stored value one hour ahead hides banners for that
        // hour.
        val isShowTime: Long = sharedPreferences.getLong("AD_TIME", 0)
        if (isShowTime > System.currentTimeMillis()) {
            return
        }
        // The flag defaults to true, so ads load unless it has been stored as false.
        if (!sharedPreferences.getBoolean("HuaWeiAds", true)) {
            return
        }
        val mAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // One ad is requested at the full screen width in dp and a fixed 75 dp height, and the
        // result arrives in BannerAdListener.
        mAdNative.loadBannerExpressAd(
            AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                    DisplayUtils.getScreenWidthDp(activity).toFloat(),
                    75f
                ) //期望模板广告view的size,单位dp

                .build(),
            BannerAdListener(activity, adView)
        )
    }

    /**
     * Receives the banner load result and puts it into adView. Load errors are ignored, so adView
     * keeps whatever it already held.
     */
    class BannerAdListener(
        val activity: Activity,
        val adView: LinearLayout
    ) : TTAdNative.NativeExpressAdListener {
        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
            val finalActivity: Activity = activity
            // Only the first ad in the list is used, and showAd is posted to the UI thread because
            // it changes views.
            finalActivity.runOnUiThread { showAd(ads, adView, finalActivity) }
            ads[0].render()
        }

        override fun onError(code: Int, message: String) {}

        companion object {
            /**
             * Adds the first ad's express view to adView at once, replacing old children, then
             * registers for interaction and render events. On render success the rendered view is
             * added again at full width.
             */
            fun showAd(
                ad: List<TTNativeExpressAd>,
                adView: LinearLayout,
                activity: Activity
            ) {
                val bannerView: View = ad[0].expressAdView
                adView.removeAllViews()
                adView.addView(bannerView)
                //设置广告互动监听回调
                ad[0].setExpressInteractionListener(object :
                    ExpressAdInteractionListener {
                    override fun onAdClicked(
                        view: View,
                        type: Int
                    ) {
                        activity.runOnUiThread { handleClick() }
                    }

                    override fun onAdShow(
                        view: View,
                        type: Int
                    ) {
                        activity.runOnUiThread { handleShow() }
                    }

                    override fun onRenderFail(
                        view: View,
                        msg: String,
                        code: Int
                    ) {
                        activity.runOnUiThread { handleRenderFail() }
                    }

                    override fun onRenderSuccess(
                        view: View,
                        width: Float,
                        height: Float
                    ) {
                        activity.runOnUiThread { applyFullWidth(view, adView) }
                    }

                    // The width is set to MATCH_PARENT so the banner spans the container. Calling
                    // removeAllViews first detaches the view if showAd already added it, so
                    // addView does not meet a view that still has a parent.
                    private fun applyFullWidth(
                        view: View,
                        adView: LinearLayout
                    ) {
                        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        adView.removeAllViews()
                        adView.addView(view)
                    }

                    // The click, show and render-fail handlers are empty, so those events change
                    // nothing here.
                    private fun handleClick() {}

                    private fun handleRenderFail() {}

                    private fun handleShow() {}
                })
            }
        }
    }

    /**
     * 加载广告
     */
    fun loadNativeAds(
        jobId: Int,
        reload: Boolean,
        activity: Activity,
        listener: ValidateCallback<List<TTNativeExpressAd>?>
    ) {
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("AppNAME", Context.MODE_PRIVATE)
        // The same message is reported for the disabled flag and for the time gate, so the caller
        // cannot tell the two apart.
        if (!sharedPreferences.getBoolean("HuaWeiAds", true)) {
            listener.onFailed("广告关闭")
            return
        } else if (!reload) { //刷新时不判断广告时间
            val isShowTime: Long = sharedPreferences.getLong("AD_TIME", 0)
            if (isShowTime > System.currentTimeMillis()) {
                listener.onFailed("广告关闭")
                return
            }
        }
        val mAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        var codeId = ""
        // reload picks a separate code id, and for reload the AD_TIME gate above was already
        // skipped.
        if (reload) codeId =
            "YOUR_NATIVE_RELOAD_CODE_ID" else codeId = "YOUR_NATIVE_CODE_ID"
        // jobId is passed straight through as the number of ads requested, and the accepted size
        // is 375 dp wide with a height of 0.
        mAdNative.loadNativeExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(jobId)
                .setExpressViewAcceptedSize(375f, 0f) //期望模板广告view的size,单位dp
                .build(),
            NativeAdListener(listener)
        )
    }

    /**
     * Forwards SDK results unchanged: errors pass only the message, and loads pass the whole list
     * with an empty message. Rendering is left to the caller.
     */
    class NativeAdListener(val listener: ValidateCallback<List<TTNativeExpressAd>?>) :
        TTAdNative.NativeExpressAdListener {
        override fun onError(code: Int, s: String) {
            listener.onFailed(s)
        }

        override fun onNativeExpressAdLoad(listAd: List<TTNativeExpressAd>) {
             listener.onValidated(listAd, "")
        }
    }

    /*
     * 加载开屏
     */
    fun showSplashAd(
        adView: FrameLayout,
        activity: Activity,
        onClick: () ->Unit
    ) {
        //是否要显示广告
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("AppNAME", Context.MODE_PRIVATE)
        // When the flag is false the splash is skipped and the app goes straight to HomeActivity.
        if (!sharedPreferences.getBoolean("HuaWeiAds", true)) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        } else {
            adView.removeAllViews()
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(dm)
            val real_W: Int = DisplayUtils.getScreenWidthDp(activity)
            val d_w: Int = DisplayUtils.getScreenWidth(activity)
            val d_h: Int = DisplayUtils.getScreenHeight(activity)
            val real_H: Int = DisplayUtils.getScreenHeightDp(activity)
            // The express size is the full width and five sixths of the height in dp, while the
            // image size uses pixels with four fifths of the height. For example, a 1080x2400 px
            // screen asks for 1080x1920 images. The last argument, 3500, is the load timeout in
            // milliseconds.
            mTTAdNative.loadSplashAd(
                AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setExpressViewAcceptedSize(
                        real_W.toFloat(),
                        (real_H * 5 / 6f)
                    )
                    .setImageAcceptedSize(d_w, (d_h * 4 / 5))
                    .build(),
                SplashLoadListener(activity, adView),
                3500
            )
        }
    }

    /**
     * Any load or render failure goes to HomeActivity and finishes the activity. A successful
     * render shows the ad in adView and hands later events to SplashClickListener.
     */
    class SplashLoadListener(
        private val activity: Activity,
        private val adView: FrameLayout
    ) : TTAdNative.CSJSplashAdListener {
        /**
         * Nothing happens on load success, because the ad is shown only once onSplashRenderSuccess
         * fires.
         */
        override fun onSplashLoadSuccess() {}
        override fun onSplashLoadFail(error: CSJAdError) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd) {
            adView.removeAllViews()
            ad.showSplashView(adView)
            ad.setSplashAdListener(SplashClickListener(activity))
        }

        override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }

        /**
         * A click or a close leaves for HomeActivity, and a show does nothing.
         */
        class SplashClickListener(private val activity: Activity) :
            CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd) {}
            override fun onSplashAdClick(ad: CSJSplashAd) {
                skipActivity(ad)
            }

            override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                skipActivity(ad)
            }

            /**
             * Calling finish() after startActivity removes the splash screen from the back stack,
             * so Back does not return to it.
             */
            private fun skipActivity(ad: CSJSplashAd) {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }
        }


    }
}
