/*
 * Sends two kinds of search request through a service built by ApiClient and hands each parsed
 * reply to a caller's listener on the main thread. Each public method fills an ordered parameter
 * map, then starts a plain thread that subscribes to the service call on the RxJava io scheduler.
 * Each callback is posted back through the activity's runOnUiThread. Both methods report every
 * failure as the fixed code 404, so a listener cannot tell one failure cause from another.
 */
package com.example.newdictionaries.http;

import androidx.fragment.app.FragmentActivity;

import com.example.newdictionaries.ben.GatherDataMoldel;
import com.example.newdictionaries.ben.SearchBen;

import app.content.loader.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class SearchMethod {

    /**
     * Queries the service with the key under "mainkey". On success the listener gets the SearchBen
     * together with the original key, so a caller running several searches can match each reply to
     * its query.
     */
    public static void getSearch(FragmentActivity activity, String key, RequestResultListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mainkey", key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The extra thread only makes the subscribe call. subscribeOn(Schedulers.io())
                // moves the request onto an io worker, and with no observeOn the Observer
                // callbacks also run there.
                ApiClient.createService(ApiSite.class).getSearch(params).subscribeOn(Schedulers.io()).subscribe(new Observer<SearchBen>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchBen listBaseEntity) {
                        // The callbacks arrive on an io thread, so the listener call is posted to
                        // the activity's main thread, where it may touch views.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.succeed(listBaseEntity, key);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    // Any Throwable is reported as 404, and the exception itself
                                    // is dropped.
                                    listener.error(404);
                                }
                            }
                        });

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).start();
    }

    /**
     * Follows the same flow as getSearch. The map holds wd, from fixed to "poem", pn fixed to "1"
     * and a randomized "_", kept in that insertion order by LinkedHashMap. The listener receives a
     * GatherDataMoldel.
     */
    public static void getGatherData(FragmentActivity activity, String key, RequestResultListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("wd", key);
        params.put("from", "poem");
        params.put("pn", "1");

        // nine random digits appended after "13"
        Random ran = new Random();
        int c1 = ran.nextInt(10);
        int c2 = ran.nextInt(10);
        int c3 = ran.nextInt(10);
        int c4 = ran.nextInt(10);
        int c5 = ran.nextInt(10);
        int c6 = ran.nextInt(10);
        int c7 = ran.nextInt(10);
        int c8 = ran.nextInt(10);
        int c9 = ran.nextInt(10);
        // The empty string after c1 turns the whole expression into string concatenation; without
        // it c1 + c2 would be added as integers. Digits 4,0,7,1,9,2,8,3,5 give "407192835", with
        // any zeros kept in place.
        String retStr = c1 + "" + c2 + c3 + c4 + c5 + c6 + c7 + c8 + c9;
        // The value is always eleven characters long, from "13000000000" to "13999999999".
        params.put("_", "13"+retStr);

        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.createService(ApiSite.class).getGatherData(params).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GatherDataMoldel listBaseEntity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.succeed(listBaseEntity, key);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.error(404);
                                }
                            }
                        });

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).start();
    }

    /**
     * Both methods use this interface raw, so T is never checked. succeed receives a SearchBen
     * from getSearch and a GatherDataMoldel from getGatherData, and an implementation must cast to
     * match.
     */
    public interface RequestResultListener<T> {
        void succeed(T response, String key);

        void error(int code);
    }
}
