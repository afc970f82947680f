package app.content.loader;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.example.newdictionaries.ben.DateUtils;
import com.example.newdictionaries.ben.GatherDataMoldel;
import com.example.newdictionaries.ben.GatherDataMoldel1;
import com.example.newdictionaries.ben.SearchBen;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchRepository {

    /**
     * Logs an analytics event with the word and a timestamp, then fetches suggestions and keeps
     * only entries whose first type is listed in arrayList.
     */
    public static void searchIdiom(FragmentActivity activity, String str, ArrayList<String> arrayList, SearchCallback<SearchBen> searchCallback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", str);
        hashMap.put("date", DateUtils.getDateHMS());
        // The event id "4" is a fixed key.
        MobclickAgent.onEventObject(activity, "4", hashMap);
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        // The search word goes in as "mainkey".
        linkedHashMap.put("mainkey", str);
        ApiClient.createService(SearchApi.class).getSuggestions(linkedHashMap).subscribeOn(Schedulers.io())
                .subscribe(new SearchRepository.IdiomSearchSubscriber(arrayList, str, activity, searchCallback));
    }

    /**
     * Fetches one page of poem search results; i becomes the "pn" page parameter.
     */
    public static void searchPoems(FragmentActivity activity, String str, int i, SearchCallback<GatherDataMoldel> searchCallback) {
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("wd", str);  //搜索词语
        linkedHashMap.put("from", "poem");  // 恒定
        linkedHashMap.put("pn", "" + i);
        Random random = new Random();
        // Nine random digits, each from 0 to 9, for example "047120935".
        String str2 = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        // "13" plus nine digits gives an 11-digit "_" value that changes on each request, for
        // example "13047120935".
        linkedHashMap.put("_", "13" + str2);
        // The extra thread only subscribes; the network work runs on Schedulers.io().
        new Thread(() -> ApiClient.createService(SearchApi.class).searchList(linkedHashMap).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel gatherDataMoldel) {
                // Results are posted to the UI thread, so the callback may touch views.
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        searchCallback.onResult(gatherDataMoldel, str);
                    }
                });
            }

            @Override
            public void onError(Throwable th) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback != null) {
                            // Every failure is reported as 404.
                            searchCallback.onFailure(404);
                        }
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        })).start();
    }

    /**
     * Same as searchPoems but always fetches page "1" into GatherDataMoldel1.
     */
    public static void searchFirstPage(FragmentActivity activity, String str, SearchCallback<GatherDataMoldel1> searchCallback) {
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("wd", str);
        linkedHashMap.put("from", "poem");
        linkedHashMap.put("pn", "1");
        Random random = new Random();
        String str2 = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        linkedHashMap.put("_", "13" + str2);
        new Thread(() -> ApiClient.createService(SearchApi.class).searchListPaged(linkedHashMap).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel1>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel1 gatherDataMoldel1) {
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        searchCallback.onResult(gatherDataMoldel1, str);
                    }
                });
            }

            @Override
            public void onError(Throwable th) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback != null) {
                            searchCallback.onFailure(404);
                        }
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        })).start();
    }

    /**
     * Always fetches page 1 for str; str2 is not sent and is only handed back to the callback as
     * its label.
     */
    public static void searchWithSource(FragmentActivity activity, String str, String str2, SearchCallback<GatherDataMoldel1> searchCallback) {
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("wd", str);
        linkedHashMap.put("from", "poem");
        linkedHashMap.put("pn", "1");
        Random random = new Random();
        String str3 = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        linkedHashMap.put("_", "13" + str3);
        new Thread(() -> ApiClient.createService(SearchApi.class).searchListPaged(linkedHashMap).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel1>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel1 gatherDataMoldel1) {
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        // The callback receives str2, not the search word.
                        searchCallback.onResult(gatherDataMoldel1, str2);
                    }
                });
            }

            @Override
            public void onError(Throwable th) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback != null) {
                            searchCallback.onFailure(404);
                        }
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        })).start();
    }

    /**
     * str3 is the page number sent as "pn", and str2 is echoed back to the callback.
     */
    public static void searchPaged(FragmentActivity activity, String str, String str2, String str3, SearchCallback<GatherDataMoldel1> searchCallback) {
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("wd", str);
        linkedHashMap.put("from", "poem");
        linkedHashMap.put("pn", str3);
        Random random = new Random();
        String str4 = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        linkedHashMap.put("_", "13" + str4);
        new Thread(() -> ApiClient.createService(SearchApi.class).searchListPaged(linkedHashMap).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel1>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel1 gatherDataMoldel1) {
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        searchCallback.onResult(gatherDataMoldel1, str2);
                    }
                });
            }

            @Override
            public void onError(Throwable th) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback != null) {
                            searchCallback.onFailure(404);
                        }
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        })).start();
    }

    /**
     * Filters suggestion results by type and, for multi-character words with no exact match, asks
     * ContentRepository whether the word itself should be added.
     */
    public static final class IdiomSearchSubscriber implements Observer<SearchBen> {
        private final ArrayList<String> arrayList;
        private final FragmentActivity activity;
        private final SearchCallback<SearchBen> searchCallback;
        private final String str;

        public void onComplete() {
        }

        public void onSubscribe(Disposable d) {
        }

        public IdiomSearchSubscriber(ArrayList<String> arrayList, String str, FragmentActivity activity, SearchCallback<SearchBen> searchCallback) {
            this.arrayList = arrayList;
            this.str = str;
            this.activity = activity;
            this.searchCallback = searchCallback;
        }

        @Override
        public void onNext(SearchBen searchBen) {
            // getData, getRet_array and each entry's type list must be non-null and non-empty, or
            // get(0) throws.
            List<SearchBen.DataBean.RetArrayBean> ret_array = searchBen.getData().getRet_array();
            List<SearchBen.DataBean.RetArrayBean> arrayList = new ArrayList<>();
            Iterator<SearchBen.DataBean.RetArrayBean> it = ret_array.iterator();
            while (it.hasNext()) {
                SearchBen.DataBean.RetArrayBean next = it.next();
                // Only an entry's first type is tested against the allowed list.
                if (this.arrayList.contains(next.getType().get(0))) {
                    arrayList.add(next);
                }
            }
            // Single-character words skip the exact-match lookup.
            if (str.length() > 1) {
                boolean z = false;
                Iterator<SearchBen.DataBean.RetArrayBean> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    SearchBen.DataBean.RetArrayBean next2 = it2.next();
                    // The name list's toString is stripped of brackets, so a name ["词"] compares
                    // as "词".
                    if (next2.getName() != null && next2.getName().toString().replace("[", "").replace("]", "").equals(str)) {
                        z = true;
                    }
                }
                if (!z) {
                    // No exact match: the callback is delivered later by SearchResultCallback, so
                    // this path returns without calling back.
                    ContentRepository.create().hasPinyin(str, new SearchResultCallback(this, arrayList, searchBen));
                    return;
                }
                // The filtered list replaces the response's own list before delivery.
                searchBen.getData().setRet_array(arrayList);
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        searchCallback.onResult(searchBen, str);
                    }
                });
                return;
            }
            searchBen.getData().setRet_array(arrayList);
            this.activity.runOnUiThread(() -> {
                if (searchCallback != null) {
                    searchCallback.onResult(searchBen, str);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (searchCallback != null) {
                        searchCallback.onFailure(404);
                    }
                }
            });
        }

        /**
         * Finishes IdiomSearchSubscriber once the check is done; on either outcome it delivers the
         * filtered list once on the UI thread.
         */
        public static class SearchResultCallback implements ValidateCallback<Boolean> {
            private final SearchBen searchBen;
            private final IdiomSearchSubscriber subscriber;
            private final List<SearchBen.DataBean.RetArrayBean> filtered;

            public SearchResultCallback(IdiomSearchSubscriber idiomSearchSubscriber, List<SearchBen.DataBean.RetArrayBean> filtered, SearchBen searchBen) {
                this.subscriber = idiomSearchSubscriber;
                this.filtered = filtered;
                this.searchBen = searchBen;
            }

            @Override
            public void onValidated(Boolean exists, String str) {
                // When the check confirms the word, an entry for it with type "idiom" is put first
                // in the list.
                if (exists) {
                    SearchBen.DataBean.RetArrayBean retArrayBean = new SearchBen.DataBean.RetArrayBean();
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(subscriber.str);
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    arrayList2.add("idiom");
                    retArrayBean.setName(arrayList);
                    retArrayBean.setType(arrayList2);
                    filtered.add(0, retArrayBean);
                }
                searchBen.getData().setRet_array(filtered);
                subscriber.activity.runOnUiThread(() -> {
                    if (subscriber.searchCallback != null) {
                        subscriber.searchCallback.onResult(searchBen, subscriber.str);
                    }
                });
            }

            @Override
            public void onFailed(String str) {
                // A failed check still delivers the filtered list, only without the added entry.
                searchBen.getData().setRet_array(filtered);
                subscriber.activity.runOnUiThread(() -> {
                    if (subscriber.searchCallback != null) {
                        subscriber.searchCallback.onResult(searchBen, subscriber.str);
                    }
                });
            }
        }
    }

    public interface SearchCallback<T> {
        /**
         * Receives only the code 404 from this class.
         */
        void onFailure(int i);

        /**
         * str is the label chosen by the caller: the search word, or str2 in searchWithSource and
         * searchPaged.
         */
        void onResult(T t, String str);
    }

}
