/*
 * Builds query maps for the suggestion and poem-list endpoints and runs each request through a new
 * SearchApi service from ApiClient on Schedulers.io(). Results reach a SearchCallback on the
 * activity's UI thread. The four poem searches differ only in the endpoint model, the page sent
 * and the label echoed back, and each reports any error as onFailure(404). Suggestion results go
 * through IdiomSearchSubscriber, which filters entries by type. For multi-character words with no
 * exact name match, it waits for ContentRepository's answer through SearchResultCallback before
 * delivering. No subscription is kept, so a started request always runs to its end.
 */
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
     * only entries whose first type is listed in allowedTypes.
     */
    public static void searchIdiom(FragmentActivity activity, String word, ArrayList<String> allowedTypes, SearchCallback<SearchBen> searchCallback) {
        // The analytics call happens before the request is built, so it is made whatever the
        // lookup's outcome.
        Map<String, Object> event = new HashMap<>();
        event.put("title", word);
        event.put("date", DateUtils.getDateHMS());
        MobclickAgent.onEventObject(activity, "4", event);
        // LinkedHashMap keeps insertion order, so the query string lists parameters in the order
        // they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mainkey", word);
        // Unlike the poem searches, this subscribes directly on the caller's thread. The
        // subscriber itself moves delivery to the UI thread.
        ApiClient.createService(SearchApi.class).getSuggestions(params).subscribeOn(Schedulers.io())
                .subscribe(new SearchRepository.IdiomSearchSubscriber(allowedTypes, word, activity, searchCallback));
    }

    /**
     * Fetches one page of poem search results; page becomes the "pn" page parameter.
     */
    public static void searchPoems(FragmentActivity activity, String word, int page, SearchCallback<GatherDataMoldel> searchCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("wd", word);  //搜索词语
        params.put("from", "poem");  // 恒定
        // The int page becomes text for the query, e.g. 2 gives "2".
        params.put("pn", "" + page);
        Random random = new Random();
        // Nine separate nextInt(10) calls are joined as text, so each position is 0 to 9 and
        // leading zeros are kept.
        String digits = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        // "_" is "13" plus those nine digits, an 11-character value that changes between calls,
        // e.g. "13" + "047215983" gives "13047215983".
        params.put("_", "13" + digits);
        // The extra thread only subscribes; the network work runs on Schedulers.io().
        new Thread(() -> ApiClient.createService(SearchApi.class).searchList(params).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel gatherDataMoldel) {
                // onNext runs on an io thread, so the result is posted to the UI thread. The null
                // check happens there, so a null callback simply drops the result.
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        searchCallback.onResult(gatherDataMoldel, word);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Every error, whether network, HTTP or parsing, is discarded and reported as the
                // fixed code 404.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback != null) {
                            searchCallback.onFailure(404);
                        }
                    }
                });
            }

            // The Disposable is not stored, so nothing here can cancel the request.
            @Override
            public void onSubscribe(Disposable disposable) {
            }
        })).start();
    }

    /**
     * Same flow as searchPoems, but with the page fixed to "1", the response parsed through
     * searchListPaged into GatherDataMoldel1, and the search word echoed as the label.
     */
    public static void searchFirstPage(FragmentActivity activity, String word, SearchCallback<GatherDataMoldel1> searchCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("wd", word);
        params.put("from", "poem");
        params.put("pn", "1");
        Random random = new Random();
        String digits = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        params.put("_", "13" + digits);
        new Thread(() -> ApiClient.createService(SearchApi.class).searchListPaged(params).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel1>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel1 gatherDataMoldel1) {
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        // Here the label handed back is the search word itself.
                        searchCallback.onResult(gatherDataMoldel1, word);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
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
     * Always fetches page 1 for word; label is not sent and is only handed back to the callback.
     */
    public static void searchWithSource(FragmentActivity activity, String word, String label, SearchCallback<GatherDataMoldel1> searchCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("wd", word);
        params.put("from", "poem");
        params.put("pn", "1");
        Random random = new Random();
        String digits = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        params.put("_", "13" + digits);
        // Same request as searchFirstPage; only the label passed to onResult differs.
        new Thread(() -> ApiClient.createService(SearchApi.class).searchListPaged(params).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel1>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel1 gatherDataMoldel1) {
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        // The callback receives label, not the search word.
                        searchCallback.onResult(gatherDataMoldel1, label);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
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
     * page is the page number sent as "pn", and label is echoed back to the callback.
     */
    public static void searchPaged(FragmentActivity activity, String word, String label, String page, SearchCallback<GatherDataMoldel1> searchCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("wd", word);
        params.put("from", "poem");
        // The page string is sent unchanged, so the caller supplies the page number as text, e.g.
        // "3".
        params.put("pn", page);
        Random random = new Random();
        String digits = "" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        params.put("_", "13" + digits);
        new Thread(() -> ApiClient.createService(SearchApi.class).searchListPaged(params).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel1>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GatherDataMoldel1 gatherDataMoldel1) {
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        // Like searchWithSource, the caller's label is echoed back instead of the
                        // word.
                        searchCallback.onResult(gatherDataMoldel1, label);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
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
     * Observer for suggestion responses. It keeps the word, allowed types, activity and callback
     * so that both onNext and SearchResultCallback can finish delivery later. All four fields are
     * set only in the constructor.
     */
    public static final class IdiomSearchSubscriber implements Observer<SearchBen> {
        private final ArrayList<String> allowedTypes;
        private final FragmentActivity activity;
        private final SearchCallback<SearchBen> searchCallback;
        private final String word;

        public void onComplete() {
        }

        public void onSubscribe(Disposable d) {
        }

        public IdiomSearchSubscriber(ArrayList<String> allowedTypes, String word, FragmentActivity activity, SearchCallback<SearchBen> searchCallback) {
            this.allowedTypes = allowedTypes;
            this.word = word;
            this.activity = activity;
            this.searchCallback = searchCallback;
        }

        @Override
        public void onNext(SearchBen searchBen) {
            // getData() and its ret_array are read without null checks. The original list is only
            // iterated, and kept entries are copied into filtered.
            List<SearchBen.DataBean.RetArrayBean> ret_array = searchBen.getData().getRet_array();
            List<SearchBen.DataBean.RetArrayBean> filtered = new ArrayList<>();
            Iterator<SearchBen.DataBean.RetArrayBean> it = ret_array.iterator();
            while (it.hasNext()) {
                SearchBen.DataBean.RetArrayBean next = it.next();
                // Only the first type of each entry is tested, so an entry typed ["term", "idiom"]
                // is kept only if "term" is allowed. getType() needs at least one item.
                if (allowedTypes.contains(next.getType().get(0))) {
                    filtered.add(next);
                }
            }
            // A single-character word skips the exact-match check and is delivered straight after
            // filtering, e.g. "一" goes to the code at 460.
            if (word.length() > 1) {
                boolean exactMatch = false;
                Iterator<SearchBen.DataBean.RetArrayBean> it2 = filtered.iterator();
                while (it2.hasNext()) {
                    SearchBen.DataBean.RetArrayBean entry = it2.next();
                    // The name is turned into text and its brackets are stripped, so a one-element
                    // list ["一心一意"] gives "一心一意" and matches that word. A two-element list gives
                    // "a, b" and cannot match. The loop keeps scanning after a match.
                    if (entry.getName() != null && entry.getName().toString().replace("[", "").replace("]", "").equals(word)) {
                        exactMatch = true;
                    }
                }
                if (!exactMatch) {
                    // With no exact match, delivery passes to SearchResultCallback, which may
                    // prepend an entry for the word. The return keeps this method from delivering
                    // a second time.
                    ContentRepository.create().hasPinyin(word, new SearchResultCallback(this, filtered, searchBen));
                    return;
                }
                // The response's list is replaced by the filtered one, so the callback sees only
                // the kept entries.
                searchBen.getData().setRet_array(filtered);
                activity.runOnUiThread(() -> {
                    if (searchCallback != null) {
                        searchCallback.onResult(searchBen, word);
                    }
                });
                return;
            }
            searchBen.getData().setRet_array(filtered);
            this.activity.runOnUiThread(() -> {
                if (searchCallback != null) {
                    searchCallback.onResult(searchBen, word);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            // As in the poem searches, any failure becomes onFailure(404) on the UI thread.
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
         * Finishes IdiomSearchSubscriber's delivery once the ContentRepository check answers. It
         * reads the word, activity and callback through the subscriber reference.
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
            public void onValidated(Boolean exists, String message) {
                // When exists is true, a new entry named [word] with type ["idiom"] is put at
                // index 0, so it comes first. For example, two filtered entries become three, with
                // the new one on top. It is added whether or not "idiom" is in allowedTypes.
                if (exists) {
                    SearchBen.DataBean.RetArrayBean retArrayBean = new SearchBen.DataBean.RetArrayBean();
                    ArrayList<String> names = new ArrayList<>();
                    names.add(subscriber.word);
                    ArrayList<String> types = new ArrayList<>();
                    types.add("idiom");
                    retArrayBean.setName(names);
                    retArrayBean.setType(types);
                    filtered.add(0, retArrayBean);
                }
                searchBen.getData().setRet_array(filtered);
                // The thread this runs on is set by ContentRepository, so delivery goes through
                // runOnUiThread as elsewhere.
                subscriber.activity.runOnUiThread(() -> {
                    if (subscriber.searchCallback != null) {
                        subscriber.searchCallback.onResult(searchBen, subscriber.word);
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                // A failed check is not shown to the caller as an error: the filtered list is
                // still delivered through onResult, with no entry added.
                searchBen.getData().setRet_array(filtered);
                subscriber.activity.runOnUiThread(() -> {
                    if (subscriber.searchCallback != null) {
                        subscriber.searchCallback.onResult(searchBen, subscriber.word);
                    }
                });
            }
        }
    }

    /**
     * Result sink shared by every search here. Each shown caller passes 404 to onFailure and calls
     * both methods only on the UI thread.
     */
    public interface SearchCallback<T> {
        void onFailure(int code);

        /**
         * label is chosen by the caller: the search word, or the label given to searchWithSource
         * and searchPaged.
         */
        void onResult(T result, String label);
    }

}
