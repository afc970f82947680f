/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app calls.
 * Loads answer on the main thread with plain labelled placeholder views; no network, no real ads.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
