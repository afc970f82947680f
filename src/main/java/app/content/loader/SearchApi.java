/*
 * Declares the Retrofit endpoints as paths relative to the base URL given to ApiClient. In every
 * method, including the POST, the map entries are sent as query parameters. Each call returns a
 * cold RxJava Observable, so nothing is sent until it is subscribed.
 */
package app.content.loader;

import io.reactivex.Observable;

import com.example.newdictionaries.ben.BaseBean;
import com.example.newdictionaries.ben.GatherDataMoldel;
import com.example.newdictionaries.ben.GatherDataMoldel1;
import com.example.newdictionaries.ben.IdiomQueryModel;
import com.example.newdictionaries.ben.SearchBen;
import com.example.newdictionaries.ben.SingnatureMoldel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SearchApi {

    @GET("search")
    Observable<IdiomQueryModel> searchIdiom(@QueryMap Map<String, String> options);

    @GET("hanyu/ajax/search_list")
    Observable<GatherDataMoldel> searchList(@QueryMap Map<String, String> options);

    @GET("detail")
    Observable<SingnatureMoldel> getDetail(@QueryMap Map<String, String> options);

    @GET("hanyu/ajax/sugs")
    Observable<SearchBen> getSuggestions(@QueryMap Map<String, String> options);

    @POST("free")
    Observable<BaseBean<String>> submitFree(@QueryMap Map<String, String> options);

    /**
     * Same path as searchList but parsed into GatherDataMoldel1. SearchRepository uses this one
     * for its page-1 and paged searches, and searchList for searchPoems.
     */
    @GET("hanyu/ajax/search_list")
    Observable<GatherDataMoldel1> searchListPaged(@QueryMap Map<String, String> options);
}
