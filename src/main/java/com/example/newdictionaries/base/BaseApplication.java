package com.example.newdictionaries.base;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // utilcode (LogUtils) learns the app here, on the main thread, not on its first log call
        com.blankj.utilcode.util.Utils.init(this);
    }
}
