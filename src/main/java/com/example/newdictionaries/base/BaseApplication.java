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
        // This returns the application context, which lives as long as the process. It is null
        // before onCreate runs.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first so that getContext works for everything initialised after it.
        instance = this;
        // LitePal must be initialised before any database access.
        LitePal.initialize(this);
        // what utilcode's own provider does in a merged manifest: ToastUtils, LogUtils and
        // KeyboardUtils find the app through it, also from background threads
        com.blankj.utilcode.util.Utils.init(this);
    }
}
