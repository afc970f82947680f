/*
 * Base for the app's screens. On create it sets up the ImmersionBar status bar unless getPageType
 * returns 2, locks portrait, inflates the layout from getLayoutId, then wires the shared title
 * bar: back button, optional right menu icon and title text. After onPostCreate it calls initViews
 * then initData, so subclasses override these hooks rather than the lifecycle methods. Clicks
 * registered through its helpers pass through onClick's one-second debounce into onNoDoubleClick,
 * and it keeps one lazily built loading dialog.
 */
package com.example.newdictionaries.base;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.helper.DialogUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.newdictionaries.R;
import com.example.newdictionaries.utils.MyProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @des 项目基类
 */
public abstract class Baseactivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Milliseconds that must pass after an accepted click before onClick accepts another.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    /**
     * Time of the last accepted click; starting at 0 lets the first click through.
     */
    public long mLastClickTime = 0;
    private MyProgressDialog loadingDialog;
    public SharedPreferences sharedPreferences;
    //切换语言
    public String currLanguage;

    public boolean gridViewEnabled;

    /**
     * Returning 0 skips the ImmersionBar setup and setContentView.
     */
    protected int createLayout() { //设置layout的ID
        // The chain createLayout, getLayoutResId, getLayoutId lets a subclass override any level;
        // the default 0 means no layout.
        return getLayoutResId();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs a layout and a page type other than 2; the colour is title_bg, not getBarColor.
        if (createLayout()!=0&&!isCustomStatusBar()) {ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .barColor(R.color.title_bg)
                .init();

        }
        //不允许旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // createLayout is called a second time here, so it should return the same value on each
        // call.
        if (createLayout() != 0) setContentView(this.createLayout());

        // initTitle runs after setContentView so its lookups find the title views; initView runs
        // here, before initViews and initData in onPostCreate.
        this.initTitle();
        this.initView();
    }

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

    public void onNoDoubleClick(View view) {

    }

    public void setClickListeners(int... ids) {
        // Each id must exist in the current layout, or findViewById returns null and this line
        // throws NullPointerException.
        for (int id : ids) findViewById(id).setOnClickListener(this);
    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public void addClickView(int id) {
        setClickListeners(id);
    }

    public void showLoading() {
        // Built on first use and reused afterwards; it is not shown while the activity is
        // finishing.
        if (loadingDialog == null) loadingDialog = new MyProgressDialog(this);
        if (!isFinishing()) loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Non-zero: the right icon iv_right opens the menu popup of that type.
     */
    public int getRightIconId() {
        return 0;
    }


    /**
     * 设置返回按钮
     * <p>
     * 设置标题文本
     */
    private void initTitle() {

        // Each title view is optional; a layout without one skips its setup.
        View iv_back = findViewById(com.zss.zhzd.R.id.iv_back);
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // finishAfterTransition exists from API 21 (LOLLIPOP); older devices just
                    // finish.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }


            });
        }
        // a right icon with a menu type opens the menu popup of that type
        View iv_right = findViewById(com.zss.zhzd.R.id.iv_right);
        if (iv_right != null && getRightIconId() != 0) {
            // getRightIconId is read again on each click, so the menu type follows its current
            // value.
            iv_right.setOnClickListener(v -> DialogUtils.showMenuPopup(this, v, getRightIconId()));
        }
        //title
        TextView tv_title = findViewById(com.zss.zhzd.R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(getTitleText());
        }
    }

    public boolean isCustomStatusBar() {
        return getPageType() == 2;
    }

    /**
     * 2: the page draws its own title and status bar.
     */
    public int getPageType() {
        return 0;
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

    public String getTitleText() {
        return getThisTitle();
    }

    /**
     * Debounced entry point: subclasses override onNoDoubleClick instead, and it fires at most once per
     * FAST_CLICK_DELAY_TIME window.
     */
    @Override
    public void onClick(View view) {
        // Example: a click at 1000 ms is accepted; one at 1800 is dropped (800 < 1000) and does
        // not move the timer; one at 2000 is accepted. The back and right icons have their own
        // listeners and skip this check.
        if (System.currentTimeMillis() - mLastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        onNoDoubleClick(view);
    }

}
