/*
 * Turns ApiSite calls into RequestResultListener callbacks. The dict endpoints go through
 * addSubscriptions, which subscribes on the RxJava io scheduler and maps each BaseBean to succeed
 * or error; each public method then passes on just one field of the payload. getGatherData is
 * static, builds its own query and posts both outcomes to the UI thread of the given activity. No
 * state is kept between calls.
 */
package com.example.newdictionaries.http;

import androidx.fragment.app.FragmentActivity;

import com.example.newdictionaries.BuildConfig;
import com.example.newdictionaries.ben.BaseBean;
import com.example.newdictionaries.ben.DetailsIds;
import com.example.newdictionaries.ben.DetailsListDataModel;
import com.example.newdictionaries.ben.GatherDataMoldel;
import com.example.newdictionaries.ben.HomeListDataModel;

import io.reactivex.Observable;
import app.content.loader.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class  CommentModel {


    public static CommentModel getInstance() {
        // Returns a new instance on each call; the class has no fields, so any instance behaves
        // the same.
        return new CommentModel();
    }


    private <T> void addSubscriptions(Observable<BaseBean<T>> observable, final RequestResultListener<T> listener) {
        // With no observeOn, the listener runs on an io scheduler thread, so callers must switch
        // to the main thread before touching views. The Disposable is not kept, so nothing here
        // cancels a request in flight.
        observable.subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean<T>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<T> modelResult) {
                        // Only the string code "200" counts as success; any other code, or none,
                        // passes the server message on to the listener.
                        if ("200".equals(modelResult.getCode())) {
                            // Success always passes an empty string as the message.
                            listener.succeed(modelResult.getData(), "");
                        } else {
                            listener.error(modelResult.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures land here; Throwable.getMessage can be null.
                        listener.error(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }


    //列表详情
    public void getDetailsList(String cat_id, String pageno, final RequestResultListener listener) {
        // pagesize is fixed at 20 and pageno is sent as given, so the caller keeps track of
        // paging.
        Map params = new HashMap();
        params.put("cat_id", cat_id);
        params.put("pageno", pageno);
        params.put("pagesize", "20");
        addSubscriptions(ApiClient.createService(ApiSite.class).getDetailsListData(params), new RequestResultListener<DetailsListDataModel>() {
            @Override
            public void succeed(DetailsListDataModel tempModel, String msg) {
                // The caller receives only the category's topic list, not the whole model.
                listener.succeed(tempModel.getCategory().getTopics(), msg);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

        });
    }

    //获取版本信息
    public void getCustomerVersion(final RequestResultListener listener) {
        Map params = new HashMap();
        // Sends this build's VERSION_NAME, "1.0.0", as the version parameter; only the upgrade
        // field reaches the listener.
        params.put("version", BuildConfig.VERSION_NAME);
        addSubscriptions(ApiClient.createService(ApiSite.class).getCustomerVersion(params), new RequestResultListener<VersionBen>() {
            @Override
            public void succeed(VersionBen tempModel, String msg) {
                listener.succeed(tempModel.getUpgrade(), msg);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

        });
    }

    //列表详情
    public void getDetails(String id, final RequestResultListener listener) {
        Map params = new HashMap();
        params.put("id", id);
        addSubscriptions(ApiClient.createService(ApiSite.class).getDetailsData(params), new RequestResultListener<DetailsIds>() {
            @Override
            public void succeed(DetailsIds tempModel, String msg) {
                // Only the detail field of the payload is passed on.
                listener.succeed(tempModel.getDetail(), msg);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

        });
    }

    //列表主页
    public void getHomeListData(final RequestResultListener listener) {
        addSubscriptions(ApiClient.createService(ApiSite.class).getHomeListData(), new RequestResultListener<HomeListDataModel>() {
            @Override
            public void succeed(HomeListDataModel tempModel, String msg) {
                // Home and discover both use HomeListDataModel and pass on only its category.
                listener.succeed(tempModel.getCategory(), msg);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

        });
    }

    //发现
    public void getFindListData(final RequestResultListener listener) {
        addSubscriptions(ApiClient.createService(ApiSite.class).getFindListData(), new RequestResultListener<HomeListDataModel>() {
            @Override
            public void succeed(HomeListDataModel tempModel, String msg) {
                listener.succeed(tempModel.getCategory(), msg);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

        });
    }

    public static void getGatherData(final FragmentActivity activity,final String key, final RequestResultListener<GatherDataMoldel> listener){
        // LinkedHashMap keeps insertion order, so the query lists wd, from, pn and _ in that
        // order.
        Map params=new LinkedHashMap();
        params.put("wd",key);
        params.put("from","poem");
        params.put("pn","1");
        Random random=new Random();
        // Nine independent digits 0 to 9 with leading zeros kept, e.g. "048213907"; the next line
        // prefixes "13", giving an 11-character value such as "13048213907".
        String round_0=""+random.nextInt(10)+random.nextInt(10)+random.nextInt(10)+random.nextInt(10)+random.nextInt(10)+random.nextInt(10)+random.nextInt(10)+random.nextInt(10)+random.nextInt(10);
        params.put("_","13"+round_0);
        // The new thread only starts the subscription; the request itself runs on the io
        // scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.createService(ApiSite.class).getGatherData(params).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final GatherDataMoldel listBaseEntity) {

                        // Results hop back to the activity's UI thread, and the search key goes
                        // out as the message.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listener!=null){
                                    listener.succeed(listBaseEntity,key);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listener!=null){
                                    // Every failure is reported as the literal "404", whatever the
                                    // cause.
                                    listener.error("404");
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

}
