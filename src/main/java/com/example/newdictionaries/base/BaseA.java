package com.example.newdictionaries.base;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.newdictionaries.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @des 项目基类
 */
public abstract class BaseA extends AppCompatActivity {

    /**
     * Clicks arriving less than this many milliseconds after the last accepted one are dropped by
     * onClick.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    private long lastClickTime = 0;
    public SharedPreferences sharedPreferences;
    //切换语言
    public String currLanguage;

    public boolean gridViewEnabled;

    /**
     * Returning 0 skips the ImmersionBar setup, but 0 is still passed on to setContentView.
     */
    protected abstract int createLayout(); //抽象方法设置layout的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses that draw their own status bar return true from isCustomStatusBar to skip
        // this setup.
        if (createLayout()!=0&&!isCustomStatusBar()) {ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .barColor(R.color.title_bg)
                .init();

        }
        //不允许旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before initTitle and initView run, because both look up views in
        // it.
        setContentView(this.createLayout());

        this.initTitle();
        this.initView();
    }

    /**
     * initViews and initData run after onCreate has finished, so the views that subclasses set up
     * in initView already exist.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.initViews();
        this.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initView() {

    }

    public void initData() {

    }

    public void initViews() {

    }

    public void onClicks(View view) {

    }


    /**
     * 设置返回按钮
     * <p>
     * 设置标题文本
     */
    private void initTitle() {

        // The back button and title are optional; layouts that lack these ids are simply left
        // alone.
        View iv_back = findViewById(com.zss.zhzd.R.id.iv_back);
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // finishAfterTransition needs API 21, so older devices fall back to finish.
                    if (Build.VERSION.SDK_INT > 20) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }


            });
        }
        //title
        TextView tv_title = (TextView) findViewById(com.zss.zhzd.R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(getThisTitle());
        }
    }

    public boolean isCustomStatusBar() {
        return false;
    }

    public int getBarColor() {
        return R.color.white;
    }


    /**
     * 设置标题名称
     * <p>
     * 默认为当前Activity的标题
     */
    public String getThisTitle() {
        return getTitle().toString();
    }

    /**
     * Debounced entry point: subclasses override onClicks instead, and it fires at most once per
     * FAST_CLICK_DELAY_TIME window.
     */
    public void onClick(View view) {
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        onClicks(view);
    }

}
