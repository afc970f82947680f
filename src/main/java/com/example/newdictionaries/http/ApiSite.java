/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable. The dict
 * calls wrap their payload in BaseBean, which CommentModel unwraps by its code, while the
 * hanyu/ajax calls return their beans directly. Query parameters arrive as maps built by the
 * caller.
 */
package com.example.newdictionaries.http;

import com.example.newdictionaries.ben.BaseBean;
import com.example.newdictionaries.ben.DetailsIds;
import com.example.newdictionaries.ben.DetailsListDataModel;
import com.example.newdictionaries.ben.GatherDataMoldel;
import com.example.newdictionaries.ben.HomeListDataModel;
import com.example.newdictionaries.ben.SearchBen;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @des 接口协议
 */
public interface ApiSite {

    String POSITIONID="YOUR_POSITION_ID";
    String APPID="YOUR_APP_ID";

    /**
     * Relative paths resolve against the base URL of the Retrofit instance that serves this
     * interface.
     */
    @GET("hanyu/ajax/sugs")
    Observable<SearchBen> getSearch(@QueryMap Map<String, String> params);

    @GET("dict/index")
    Observable<BaseBean<HomeListDataModel>> getHomeListData();

    @GET("dict/discover")
    Observable<BaseBean<HomeListDataModel>> getFindListData();

    @GET("dict/detail")
    Observable<BaseBean<DetailsIds>> getDetailsData(@QueryMap Map<String, String> params);

    @GET("dict/topics")
    Observable<BaseBean<DetailsListDataModel>> getDetailsListData(@QueryMap Map<String, String> params);

    @GET("dict/config")
    Observable<BaseBean<VersionBen>> getCustomerVersion(@QueryMap Map<String, String> params);

    @GET("hanyu/ajax/search_list")
    Observable<GatherDataMoldel> getGatherData(@QueryMap Map<String, String> params);
}
