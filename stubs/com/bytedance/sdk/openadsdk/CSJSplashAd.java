/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app calls.
 * Loads answer on the main thread with plain labelled placeholder views; no network, no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {
    /** How long the placeholder splash stays before it closes by itself, as a real one does. */
    public static final long SHOW_MILLIS = 2000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("开屏广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setBackgroundColor(Color.rgb(0x2E, 0x4A, 0x7D));
        view.setOnClickListener(v -> {
            if (listener != null && !closed) {
                closed = true;
                listener.onSplashAdClick(this);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        main.postDelayed(() -> {
            if (listener != null && !closed) {
                closed = true;
                listener.onSplashAdClose(this, 1);
            }
        }, SHOW_MILLIS);
    }
}
