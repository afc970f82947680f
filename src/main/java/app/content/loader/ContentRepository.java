/*
 * Gathers the app's content (daily cards, poems, jokes, quotations, compositions, dictionary pages
 * and remote config values) from web APIs, scraped HTML pages and the local LitePal database, and
 * hands it to callers through ValidateCallback. Most public methods wrap a blocking job in an
 * Observable.OnSubscribe and pass it to runAsync, which runs the job on the RxJava io scheduler,
 * delivers each result or error on the Android main thread, and records the subscription in the
 * shared subscriptions field. The private helpers do the OkHttp or Jsoup call and map the reply
 * into beans. For the daily cards they first try a stored copy through DBHelp, and after a network
 * fetch they save a new copy stamped with the current date. List results can be interleaved with
 * native express ads from AdBannerLoader, one ad after every three items, while searchKeyword and
 * searchWord skip runAsync and answer a SearchCallback through RxHelper.
 */
package app.content.loader;

import app.ads.AdBannerLoader;
import app.content.util.QueryBuilder;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.newdictionaries.activity.ArticleMoreActivity;
import com.example.newdictionaries.activity.GuessActivity;
import com.example.newdictionaries.activity.MoreActivity;
import com.example.newdictionaries.activity.PoisonActivity;
import com.example.newdictionaries.activity.RestActivity;
import com.example.newdictionaries.activity.TodayHistoryActivity;
import com.example.newdictionaries.base.BaseApplication;
import com.example.newdictionaries.ben.ArticleBen;
import com.example.newdictionaries.ben.BaseBean;
import com.example.newdictionaries.ben.CelebrityBean;
import com.example.newdictionaries.ben.CompositionBean;
import com.example.newdictionaries.ben.CompositionDetailsBean;
import com.example.newdictionaries.ben.ConditionBen;
import com.example.newdictionaries.ben.ConditionSQL;
import com.example.newdictionaries.ben.DZDataBen1;
import com.example.newdictionaries.ben.DateUtils;
import com.example.newdictionaries.ben.DetailsCharacterModel;
import com.example.newdictionaries.ben.Guess1;
import com.example.newdictionaries.ben.GuessModel;
import com.example.newdictionaries.ben.JokeBen;
import com.example.newdictionaries.ben.PoemSQL;
import com.example.newdictionaries.ben.PoisonMode;
import com.example.newdictionaries.ben.QuotationModel;
import com.example.newdictionaries.ben.RestMode;
import com.example.newdictionaries.ben.SentenceBen;
import com.example.newdictionaries.ben.SpellModel;
import com.example.newdictionaries.ben.ThisDay;
import com.example.newdictionaries.ben.ThisDayModel;
import com.example.newdictionaries.db.DBHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Connection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.litepal.LitePal;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import org.jsoup.Jsoup;

/**
 * 内容数据仓库
 */
public class ContentRepository {
    /**
     * Null until the first runAsync call creates it; every subscription runAsync starts is added
     * here. It is public, so code holding this repository can unsubscribe all pending work through
     * this one set.
     */
    public CompositeSubscription subscriptions;

    /**
     * Returns a new instance on each call, so each instance keeps its own subscriptions set and
     * nothing is shared between instances.
     */
    public static ContentRepository create() {
        return new ContentRepository();
    }

    /**
     * Emits the url of the name's signature in the style typeId.
     */
    private void requestByName(String typeId, String name, Subscriber subscriber) {
        // The name and the font typeId go out as the two request parameters of
        // SearchApi.submitFree. On success only the data string of the BaseBean reaches the
        // subscriber. On failure the HTTP status code becomes the exception message, so a 500
        // reaches ValidateCallback.onFailed as the text "500" through runAsync.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("font", typeId);
        RxHelper.subscribeQuietly(ApiClient.createServiceWithUrl(SearchApi.class, "https://xizhiqm.com/home/").submitFree(params), new SearchRepository.SearchCallback<BaseBean<String>>() {
            @Override
            public void onResult(BaseBean<String> bean, String msg) {
                LogUtils.d(" --------------  " + new Gson().toJson(bean));
                subscriber.onNext(bean.getData());
            }

            @Override
            public void onFailure(int statusCode) {
                LogUtils.d(" --------------  " + statusCode);
                subscriber.onError(new Exception("" + statusCode));
            }
        });
    }

    /**
     * Blocking GET for a quote of category typeId. The parsed CelebrityBean is tagged type 0 and
     * given the caller's name. With isAds the ad beans (type 1) are emitted first and the quote
     * last, each as its own onNext call, so the callback runs once per item instead of once with a
     * list. If the ad request fails, only the quote arrives. An empty body, a non-2xx status or
     * any exception ends in onError with an Exception that has no message.
     */
    private void loadCelebrityQuotes(String typeId, final String name, final boolean isAds, final Activity activity, final Subscriber subscriber) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(ApiClient.route("https://v2.alapi.cn/api/mingyan?typeid=" + typeId + "&token=YOUR_ALAPI_TOKEN")
            ).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String body = response.body().string();
                if (!TextUtils.isEmpty(body)) {
                    // The anonymous TypeToken subclass keeps the generic BaseBean<CelebrityBean>
                    // type at runtime; a plain class literal would lose the type argument and Gson
                    // could not build the inner bean.
                    BaseBean<CelebrityBean> responseBen = new Gson().fromJson(body, new TypeToken<BaseBean<CelebrityBean>>() {
                    }.getType());
                    final ArrayList<CelebrityBean> quotes = new ArrayList<>();
                    final CelebrityBean celebrityBean = responseBen.getData();
                    celebrityBean.setType(0);
                    celebrityBean.setName(name);
                    quotes.add(celebrityBean);
                    if (isAds) {
                        // The quote is held back until the ad request answers either way, so a
                        // slow ad request also delays the quote.
                        new AdBannerLoader().loadNativeAds(1, false, activity, new ValidateCallback<List<TTNativeExpressAd>>() {
                            @Override
                            public void onValidated(List<TTNativeExpressAd> items, String tips) {
                                // Each ad is rendered and wrapped in a bean of type 1, which list
                                // code can tell apart from the type 0 content bean.
                                for (int j = 0; j < items.size(); j++) {
                                    TTNativeExpressAd ttNativeExpressAd = items.get(j);
                                    ttNativeExpressAd.render();
                                    CelebrityBean bean = new CelebrityBean();
                                    bean.setType(1);
                                    bean.setAd(ttNativeExpressAd);
                                    subscriber.onNext(bean);
                                }
                                subscriber.onNext(celebrityBean);
                            }

                            @Override
                            public void onFailed(String msg) {
                                subscriber.onNext(celebrityBean);
                            }
                        });
                    } else {
                        subscriber.onNext(celebrityBean);
                    }
                } else {
                    subscriber.onError(new Exception());
                }
            } else {
                subscriber.onError(new Exception());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Exception());
        }
    }

    /**
     * Fetches the full text of one composition identified by locSign and emits the data part of
     * the BaseBean as parsed. A non-2xx status or any exception becomes onError with an Exception
     * that has no message. The catch also logs the exception message together with the request
     * URL, so the failing locSign can be traced in the log.
     */
    private void fetchCompositionDetails(String locSign, final Subscriber subscriber) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(ApiClient.route("https://easylearn.baidu.com/edu-web/content/zuoweninfo?id=&locSign=" + locSign + "&type=zuowen")
            ).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String body = response.body().string();
                LogUtils.d("-------------------aaaaaaaaaaa--------\n" + body);
                BaseBean<CompositionDetailsBean> responseBen = new Gson().fromJson(body, new TypeToken<BaseBean<CompositionDetailsBean>>() {
                }.getType());
                subscriber.onNext(responseBen.getData());
            } else {
                subscriber.onError(new Exception());
                LogUtils.d("-------------------aaaaaaaaaaa---111-----\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Exception());
            LogUtils.d("-------------------aaaaaaaaaaa---111-----\n" + e.getMessage() + " --- \n --" + "https://easylearn.baidu.com/edu-web/content/zuoweninfo?id=&locSign=" + locSign + "&type=zuowen");
        }
    }

    /**
     * Scrapes a list page whose relative path url is appended to the site root, and turns each
     * block with class xhlist into a DZDataBen1 of type 0. Within a block the first dd gives the
     * title and the second dd the content. When either is missing, the text of the author or con
     * class fills it in. A block with neither title nor content is dropped, so the list can be
     * shorter than the number of blocks on the page.
     */
    private void scrapeListWithAds(String url, final Activity activity, final Subscriber subscriber) {
        Connection connection = Jsoup.connect(ApiClient.route("https://m.biedoul.com" + url));
        try {
            Element document = connection.get();
            ArrayList<Element> download = document.getElementsByClass("xhlist");
            final List<DZDataBen1> dataBen1List = new ArrayList<>();
            for (int i = 0; i < download.size(); i++) {
                Element element = download.get(i);
                String imageUrl = element.select("img").attr("src");
                ArrayList<Element> elements = element.getElementsByTag("dd");
                final DZDataBen1 dzDataBen1 = new DZDataBen1();
                dzDataBen1.setType(0);
                for (int j = 0; j < elements.size(); j++) {
                    if (j == 0) {
                        dzDataBen1.setTitle(elements.get(0).text());
                    } else {
                        dzDataBen1.setContent(elements.get(1).text());
                    }
                }
                if (TextUtils.isEmpty(dzDataBen1.getTitle())) {
                    dzDataBen1.setTitle(element.getElementsByClass("author").text());
                }
                if (TextUtils.isEmpty(dzDataBen1.getContent())) {
                    dzDataBen1.setContent(element.getElementsByClass("con").text());
                }
                // The first img src in the block is stored as the url even when it is empty, so
                // rows without a picture carry an empty url.
                dzDataBen1.setUrl(imageUrl);
                if (TextUtils.isEmpty(dzDataBen1.getContent()) && TextUtils.isEmpty(dzDataBen1.getTitle())) {
                    continue;
                }
                dataBen1List.add(dzDataBen1);
            }
            // Ads are counted from at most the first 10 items. With 10 or more items, 10 / 3 = 3
            // ads are requested. With 7 items, 7 / 3 = 2 ads. With fewer than 3 items count is 0,
            // so the list is emitted at once without any ad request.
            int min = Math.min(dataBen1List.size(), 10);
            int count = min / 3;
            if (count != 0) {
                new AdBannerLoader().loadNativeAds(count, true, activity, new ValidateCallback<List<TTNativeExpressAd>>() {
                    @Override
                    public void onValidated(List<TTNativeExpressAd> items, String tips) {
                        // The index i * 3 + 3 + i, that is 4i + 3, allows for the ads already
                        // inserted. Ad 0 goes to index 3, after items 0 to 2. Ad 1 goes to index
                        // 7, which after the first insert falls right after the next three items.
                        // Ad 2 goes to index 11.
                        for (int i = 0; i < items.size(); i++) {
                            TTNativeExpressAd ttNativeExpressAd = items.get(i);
                            ttNativeExpressAd.render();
                            DZDataBen1 bean = new DZDataBen1();
                            bean.setType(1);
                            bean.setAd(ttNativeExpressAd);
                            // 每三条数据后插入一条广告
                            dataBen1List.add(i * 3 + 3 + i, bean);
                        }
                        subscriber.onNext(dataBen1List);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // When ads fail, the plain list is still emitted, so the screen gets its
                        // content either way.
                        subscriber.onNext(dataBen1List);
                    }
                });
            } else {
                subscriber.onNext(dataBen1List);
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Daily sentence card. A stored SentenceBen from DBHelp.findCelebrated is reused as is.
     * Otherwise the sentence API is queried with today's date from DateUtils.getDate, and the
     * parsed result is saved, labelled and emitted. Either way the subscriber gets a one-element
     * list whose card points at MoreActivity. No type is set here, while the other daily cards use
     * types 1 to 6.
     */
    private void fetchDailySentence(Subscriber subscriber) {
        SentenceBen sentenceBenList = DBHelp.findCelebrated();
        if (sentenceBenList != null) {
            List<SentenceBen> dailyBenList = new ArrayList<>();
            sentenceBenList.setActivity(MoreActivity.class);
            sentenceBenList.setmTitle("每日一句");
            dailyBenList.add(sentenceBenList);
            subscriber.onNext(dailyBenList);
        } else {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(ApiClient.route("http://open.iciba.com/dsapi?date=" + DateUtils.getDate())
                ).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    SentenceBen result = new Gson().fromJson(body, new TypeToken<SentenceBen>() {
                    }.getType());
                    // save runs before mTitle and the activity class are set, so those two values
                    // are only set on the emitted object after the save call.
                    result.save();
                    result.setmTitle("每日一句");
                    result.setActivity(MoreActivity.class);
                    List<SentenceBen> dailyBenList = new ArrayList<>();
                    dailyBenList.add(result);
                    subscriber.onNext(dailyBenList);
                } else {
                    subscriber.onError(new Exception());
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new Exception());
            }
        }
    }

    /**
     * Picks one random id in 1 to 300 and shows that poem. There is no stored daily pick, so each
     * call can show a different poem.
     */
    private void fetchDailyPoem(Subscriber subscriber) {
        HashMap<Integer, Integer> map = new HashMap<>();
        // The loop runs once, so the map ends with one key and ids has length 1, for example
        // [137].
        for (int j = 0; j < 1; j++) {
            Integer random = randomUniqueId(map);
            map.put(random, random);
        }
        Set<Integer> integers = map.keySet();
        List<Integer> list = new ArrayList<>(integers);
        long[] ids = new long[list.size()];
        for (int j = 0; j < list.size(); j++) {
            // Long.parseLong on the string form turns each Integer key into the long that
            // LitePal.findAll takes in its id array.
            ids[j] = Long.parseLong(list.get(j) + "");
        }
        List<SentenceBen> dailyBenList = new ArrayList<>();
        // get(0) needs a stored row with the picked id. The poem table should therefore hold rows
        // up to id 300, for example after importPoems has finished, before this runs.
        List<PoemSQL> poemSQLS = LitePal.findAll(PoemSQL.class, ids);
        PoemSQL sql = poemSQLS.get(0);
        SentenceBen sentenceBen = new SentenceBen(DateUtils.getDate());
        sentenceBen.setActivity(null);
        // Poem fields are mapped onto the card as c to content, b to note, a to picture2 and d to
        // tts. Type 2 marks it as the poem card, and the activity stays null.
        sentenceBen.setContent(sql.getC());
        sentenceBen.setNote(sql.getB());
        sentenceBen.setPicture2(sql.getA());
        sentenceBen.setTts(sql.getD());
        sentenceBen.setmTitle("每日一诗");
        sentenceBen.setType(2);
        dailyBenList.add(sentenceBen);
        subscriber.onNext(dailyBenList);
    }

    /**
     * History card. Stored ThisDayModel rows from DBHelp.findls are reused. Otherwise the list
     * endpoint is fetched, each returned row is stamped with today's date and saved, and the card
     * is built from the first row, with the second row's title as its note when there is one. An
     * empty or missing data list still emits an empty list, not an error, so the callback can
     * receive zero cards.
     */
    private void fetchTodayInHistory(Subscriber subscriber) {
        List<ThisDayModel> thisDayModels = DBHelp.findls();
        List<SentenceBen> dailyBenList = new ArrayList<>();
        if (thisDayModels != null && thisDayModels.size() > 0) {
            SentenceBen sentenceBen = new SentenceBen(DateUtils.getDate());
            sentenceBen.setActivity(TodayHistoryActivity.class);
            ThisDayModel todayInHistory = thisDayModels.get(0);
            sentenceBen.setType(3);
            // The dateline, title and link of the first stored row become the card's dateline,
            // content and tts; type 3 marks the history card.
            sentenceBen.setDateline(todayInHistory.getDateLine());
            sentenceBen.setContent(todayInHistory.getTitle());
            if (thisDayModels.size() > 1) {
                sentenceBen.setNote(thisDayModels.get(1).getTitle());
            }
            sentenceBen.setTts(todayInHistory.getLink());
            sentenceBen.setmTitle("每日一看(历史上的今天)");
            dailyBenList.add(sentenceBen);
            subscriber.onNext(dailyBenList);
        } else {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(ApiClient.route("https://query.asilu.com/today/list/")
                ).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    ThisDay result = new Gson().fromJson(body, new TypeToken<ThisDay>() {
                    }.getType());
                    SentenceBen sentenceBen = new SentenceBen(DateUtils.getDate());
                    sentenceBen.setActivity(TodayHistoryActivity.class);
                    if (result.getData() != null && result.getData().size() > 0) {
                        //保存
                        for (ThisDayModel model : result.getData()) {
                            // Giving every row of one reply the same date is what lets
                            // loadTodayHistoryGrouped later put them into one day group.
                            model.setDateLine(DateUtils.getDate());
                            model.save();
                        }
                        ThisDayModel todayInHistory = result.getData().get(0);
                        sentenceBen.setDateline(todayInHistory.getDateLine());
                        sentenceBen.setContent(todayInHistory.getTitle());
                        sentenceBen.setType(3);
                        sentenceBen.setmTitle("每日一看(历史上的今天)");
                        sentenceBen.setTts(todayInHistory.getLink());
                        if (result.getData().size() > 1) {
                            sentenceBen.setNote(result.getData().get(1).getTitle());
                        }
                        dailyBenList.add(sentenceBen);
                    }
                    subscriber.onNext(dailyBenList);
                } else {
                    subscriber.onError(new Exception());
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new Exception());
            }
        }
    }

    /**
     * Riddle card. A stored GuessModel from DBHelp.findDz is reused, with its name as the note.
     * Otherwise a random riddle is fetched. The nested type_name object supplies the name and
     * description, which are copied onto the model before it is saved with today's date. A null
     * data field emits an empty list, not an error.
     */
    private void fetchDailyRiddle(Subscriber subscriber) {
        List<GuessModel> guessModels = DBHelp.findDz();
        List<SentenceBen> dailyBenList = new ArrayList<>();
        if (guessModels != null && guessModels.size() > 0) {
            SentenceBen sentenceBen = new SentenceBen(DateUtils.getDate());
            sentenceBen.setActivity(GuessActivity.class);
            GuessModel todayRiddle = guessModels.get(0);
            sentenceBen.setType(4);
            sentenceBen.setDateline(todayRiddle.getDateline());
            sentenceBen.setContent(todayRiddle.getContent());
            sentenceBen.setNote(todayRiddle.getName());
            sentenceBen.setmTitle("每日一猜（谜语）");
            dailyBenList.add(sentenceBen);
            subscriber.onNext(dailyBenList);
        } else {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(ApiClient.route("https://v2.alapi.cn/api/riddle/random?token=YOUR_ALAPI_TOKEN")
                ).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Guess1 riddle = new Gson().fromJson(body, new TypeToken<Guess1>() {
                    }.getType());
                    GuessModel result = riddle.getData();
                    if (result != null) {
                        result.setDateline(DateUtils.getDate());
                        // getType_name() is dereferenced directly, so a reply without type_name
                        // throws inside the try and ends as onError with an Exception that has no
                        // message.
                        result.setName(result.getType_name().getName());
                        result.setDesc(result.getType_name().getDesc());
                        result.save();
                        SentenceBen sentenceBen = new SentenceBen(DateUtils.getDate());
                        sentenceBen.setActivity(GuessActivity.class);
                        sentenceBen.setDateline(result.getDateline());
                        sentenceBen.setContent(result.getContent());
                        sentenceBen.setNote(result.getName());
                        sentenceBen.setmTitle("每日一猜（谜语）");
                        sentenceBen.setType(4);
                        dailyBenList.add(sentenceBen);
                    }
                    subscriber.onNext(dailyBenList);
                } else {
                    subscriber.onError(new Exception());
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new Exception());
            }
        }
    }

    /**
     * RestMode card, type 5. A stored RestMode from DBHelp.findRest is reused. Otherwise a random
     * one is fetched, stamped with today's date and saved. In both paths getRiddle supplies the
     * card content. A null data field gives an empty list, and a non-2xx status or an exception
     * gives onError.
     */
    private void fetchDailyRest(Subscriber subscriber) {
        RestMode stored = DBHelp.findRest();
        List<SentenceBen> dailyBenList = new ArrayList<>();
        if (stored != null) {
            SentenceBen bean = new SentenceBen(DateUtils.getDate());
            bean.setActivity(RestActivity.class);
            bean.setType(5);
            bean.setDateline(stored.getDateline());
            bean.setContent(stored.getRiddle());
            bean.setmTitle("每日一歇（歇后语）");
            dailyBenList.add(bean);
            subscriber.onNext(dailyBenList);
        } else {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(ApiClient.route("https://v2.alapi.cn/api/xhy/random?token=YOUR_ALAPI_TOKEN")
                ).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    BaseBean<RestMode> rest = new Gson().fromJson(body, new TypeToken<BaseBean<RestMode>>() {
                    }.getType());
                    RestMode restMode = rest.getData();
                    if (restMode != null) {
                        restMode.setDateline(DateUtils.getDate());
                        restMode.save();
                        SentenceBen bean = new SentenceBen(DateUtils.getDate());
                        bean.setActivity(RestActivity.class);
                        bean.setDateline(restMode.getDateline());
                        bean.setContent(restMode.getRiddle());
                        bean.setmTitle("每日一歇（歇后语）");
                        bean.setType(5);
                        dailyBenList.add(bean);
                    }
                    subscriber.onNext(dailyBenList);
                } else {
                    subscriber.onError(new Exception());
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new Exception());
            }
        }
    }

    /**
     * Collects 8 distinct random ids from 1 to 300 and loads the PoemSQL rows with those ids. Ids
     * with no matching row add nothing, so the result can hold fewer than 8 poems.
     */
    private void fetchRandomPoems(Subscriber subscriber) {
        HashMap<Integer, Integer> map = new HashMap<>();
        // Eight draws from 300 values. randomUniqueId retries only when a value repeats, so the
        // map ends with exactly 8 distinct keys.
        for (int j = 0; j < 8; j++) {
            Integer random = randomUniqueId(map);
            map.put(random, random);
        }
        Set<Integer> integers = map.keySet();
        List<Integer> list = new ArrayList<>(integers);
        long[] ids = new long[list.size()];
        for (int j = 0; j < list.size(); j++) {
            ids[j] = Long.parseLong(list.get(j) + "");
        }
        // The rows come back as one list from one findAll call and are emitted once, with no ads.
        List<PoemSQL> poemSQLS = LitePal.findAll(PoemSQL.class, ids);
        subscriber.onNext(poemSQLS);
    }

    /**
     * Fetches one page of jokes. The reply nests a BaseBean inside a BaseBean, and the inner
     * bean's list holds the jokes. Each joke is tagged type 0, ads are interleaved, and the whole
     * list is emitted once. Exceptions, including a null inner bean or list, are passed on
     * unchanged, so their own message reaches onFailed.
     */
    private void fetchJokes(int page, final Activity activity, final Subscriber subscriber) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(ApiClient.route("https://www.mxnzp.com/api/jokes/list?page=" + page + "&app_id=YOUR_APP_ID&app_secret=YOUR_APP_SECRET")
            ).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String s = response.body().string();
                BaseBean<BaseBean<List<JokeBen>>> baseSq = new Gson().fromJson(s, new TypeToken<BaseBean<BaseBean<List<JokeBen>>>>() {
                }.getType());
                BaseBean<List<JokeBen>> baseBen = baseSq.getData();
                final List<JokeBen> jokeList = baseBen.getList();
                for (JokeBen jokeBen : jokeList) {
                    jokeBen.setType(0);
                }
                int min = Math.min(jokeList.size(), 10);
                int count = min / 3;
                if (count != 0) {
                    // A page of 10 jokes asks for 3 ads, which land at indexes 3, 7 and 11, giving
                    // 13 rows; a page of 2 jokes gets no ads.
                    new AdBannerLoader().loadNativeAds(count, false, activity, new ValidateCallback<List<TTNativeExpressAd>>() {
                        @Override
                        public void onValidated(List<TTNativeExpressAd> ttNativeExpressAds, String tips) {
                            for (int i = 0; i < ttNativeExpressAds.size(); i++) {
                                TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.get(i);
                                ttNativeExpressAd.render();
                                JokeBen jokeBen = new JokeBen();
                                jokeBen.setType(1);
                                jokeBen.setAd(ttNativeExpressAd);
                                // 每三条数据后插入一条广告
                                jokeList.add(3 + i * 3 + i, jokeBen);
                            }
                            subscriber.onNext(jokeList);
                        }

                        @Override
                        public void onFailed(String msg) {
                            subscriber.onNext(jokeList);
                        }
                    });
                } else {
                    subscriber.onNext(jokeList);
                }
            } else {
                subscriber.onError(new Exception());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * First tries to fetch one new quotation and save it with a date-time stamp. Any failure in
     * that step is only logged. It then reads the 10 newest stored quotations by dateLine, so
     * saved quotations still show when the request fails. An empty table gives an empty list and
     * no ad request.
     */
    private void fetchQuotations(final Activity activity, final Subscriber subscriber) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(ApiClient.route("https://api.oick.cn/yulu/api.php")).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String s = response.body().string();
                if (!TextUtils.isEmpty(s)) {
                    QuotationModel quotationModel = new QuotationModel();
                    quotationModel.setTitle(s);
                    quotationModel.setDateline(DateUtils.getDateHMS());
                    quotationModel.save();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // limit(10) caps the list, so count is at most 10 / 3 = 3 ads, and the stored rows come
        // back newest dateLine first.
        final List<QuotationModel> quotations = LitePal.order("dateLine desc").limit(10).find(QuotationModel.class);
        for (QuotationModel quotation : quotations) {
            quotation.setType(0);
        }
        int min = Math.min(quotations.size(), 10);
        int count = min / 3;
        if (count != 0) {
            new AdBannerLoader().loadNativeAds(count, false, activity, new ValidateCallback<List<TTNativeExpressAd>>() {
                @Override
                public void onValidated(List<TTNativeExpressAd> ttNativeExpressAds, String tips) {
                    for (int i = 0; i < ttNativeExpressAds.size(); i++) {
                        TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.get(i);
                        ttNativeExpressAd.render();
                        QuotationModel jokeBen = new QuotationModel();
                        jokeBen.setType(1);
                        jokeBen.setAd(ttNativeExpressAd);
                        // 每三条数据后插入一条广告
                        quotations.add(3 + i * 3 + i, jokeBen);
                    }
                    subscriber.onNext(quotations);
                }

                @Override
                public void onFailed(String msg) {
                    subscriber.onNext(quotations);
                }
            });
        } else {
            subscriber.onNext(quotations);
        }
    }

    /**
     * Fetches one quotation, saves it as type 0 and emits it. With needAds, any ad beans are
     * emitted before it, each as its own onNext call. Unlike fetchQuotations, an empty body, a
     * non-2xx status or an exception here is reported through onError rather than only logged.
     */
    private void fetchQuotation(final boolean needAds, final Activity activity, final Subscriber subscriber) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(ApiClient.route("https://api.oick.cn/yulu/api.php")).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String s = response.body().string();
                if (!TextUtils.isEmpty(s)) {
                    final QuotationModel quotation = new QuotationModel();
                    quotation.setTitle(s);
                    quotation.setDateline(DateUtils.getDateHMS());
                    quotation.setType(0);
                    quotation.save();
                    if (needAds) {
                        new AdBannerLoader().loadNativeAds(1, false, activity, new ValidateCallback<List<TTNativeExpressAd>>() {
                            @Override
                            public void onValidated(List<TTNativeExpressAd> ttNativeExpressAds, String tips) {
                                for (int i = 0; i < ttNativeExpressAds.size(); i++) {
                                    TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.get(i);
                                    ttNativeExpressAd.render();
                                    QuotationModel jokeBen = new QuotationModel();
                                    jokeBen.setType(1);
                                    jokeBen.setAd(ttNativeExpressAd);
                                    subscriber.onNext(jokeBen);
                                }
                                subscriber.onNext(quotation);
                            }

                            @Override
                            public void onFailed(String msg) {
                                subscriber.onNext(quotation);
                            }
                        });
                    } else {
                        subscriber.onNext(quotation);
                    }
                } else {
                    subscriber.onError(new Exception());
                }
            } else {
                subscriber.onError(new Exception());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Exception());
        }
    }

    /**
     * Builds the search URL by appending QueryBuilder.toQueryString(params) to the search path. It
     * parses a BaseBean list of CompositionBean, tags each as type 0, interleaves ads with the
     * same 4i + 3 rule, and emits the list once. A non-2xx status is reported as a java.lang.Error
     * with no message, so onFailed receives null. Other exceptions pass on unchanged.
     */
    private void queryCompositions(final Map params, final Activity activity, final Subscriber subscriber) {
        String url = "https://easylearn.baidu.com/study/composition/search?" + QueryBuilder.toQueryString(params);
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(ApiClient.route(url))
                    .build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseData = response.body().string();
                final BaseBean<List<CompositionBean>> responseBen = new Gson().fromJson(responseData, new TypeToken<BaseBean<List<CompositionBean>>>() {
                }.getType());
                LogUtils.d(" --------- \n " + responseData);
                final List<CompositionBean> compositionBeans = responseBen.getData();
                for (CompositionBean compositionBean : compositionBeans) {
                    compositionBean.setType(0);
                }
                int min = Math.min(compositionBeans.size(), 10);
                int count = min / 3;
                if (count != 0) {
                    new AdBannerLoader().loadNativeAds(count, false, activity, new ValidateCallback<List<TTNativeExpressAd>>() {
                        @Override
                        public void onValidated(List<TTNativeExpressAd> ttNativeExpressAds, String tips) {
                            for (int i = 0; i < ttNativeExpressAds.size(); i++) {
                                TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.get(i);
                                ttNativeExpressAd.render();
                                CompositionBean compositionBean = new CompositionBean();
                                compositionBean.setType(1);
                                compositionBean.setAd(ttNativeExpressAd);
                                // 每三条数据后插入一条广告
                                compositionBeans.add(3 + i * 3 + i, compositionBean);
                            }
                            subscriber.onNext(compositionBeans);
                        }

                        @Override
                        public void onFailed(String msg) {
                            subscriber.onNext(compositionBeans);
                        }
                    });
                } else {
                    subscriber.onNext(compositionBeans);
                }
            } else {
                subscriber.onError(new Error());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Seeds the ConditionSQL table from three JSON files read through DBHelp.getJson, one per type
     * tag: pinyin, bushou and bihua. Each tag is checked on its own with findFirst, so a tag
     * already present is skipped and only missing ones are loaded, which keeps repeated calls from
     * adding duplicate rows. The final empty string is only a done signal.
     */
    private void importConditionData(final Subscriber subscriber) {
        Gson gson = new Gson();
        ConditionSQL pinyinRow = LitePal.where("type = ?", "pinyin").findFirst(ConditionSQL.class);
        if (pinyinRow == null) {
            String gscDz = DBHelp.getJson("pinyinRight1.json", BaseApplication.getContext());
            List<ConditionBen> right = gson.fromJson(gscDz, new TypeToken<List<ConditionBen>>() {
            }.getType());
            for (ConditionBen bean : right) {
                // Each entry's json payload is serialised back to a string, so one ConditionSQL
                // row holds the title, the payload as JSON text and the type tag used by the
                // findFirst checks.
                new ConditionSQL(bean.title, new Gson().toJson(bean.getJson()), "pinyin").save();
            }
        }
        ConditionSQL bushou = LitePal.where("type = ?", "bushou").findFirst(ConditionSQL.class);
        if (bushou == null) {
            String gscDz = DBHelp.getJson("bushouright1.json", BaseApplication.getContext());
            List<ConditionBen> right = gson.fromJson(gscDz, new TypeToken<List<ConditionBen>>() {
            }.getType());
            for (ConditionBen bean : right) {
                new ConditionSQL(bean.title, new Gson().toJson(bean.getJson()), "bushou").save();
            }
        }
        ConditionSQL bihua = LitePal.where("type = ?", "bihua").findFirst(ConditionSQL.class);
        if (bihua == null) {
            String gscDz = DBHelp.getJson("bihua.json", BaseApplication.getContext());
            List<ConditionBen> right = gson.fromJson(gscDz, new TypeToken<List<ConditionBen>>() {
            }.getType());
            for (ConditionBen bean : right) {
                new ConditionSQL(bean.title, new Gson().toJson(bean.getJson()), "bihua").save();
            }
        }
        subscriber.onNext("");
    }

    /**
     * Seeds PoemSQL from poem.json only when the table has no row at all; a partly filled table is
     * left as it is. Each row is rebuilt from its fields a to e through the constructor before
     * being saved. The empty string emitted at the end only signals that the step is over.
     */
    private void importPoemData(final Subscriber subscriber) {
        Gson gson = new Gson();
        PoemSQL poem = LitePal.findFirst(PoemSQL.class);
        if (poem == null) {
            String json = DBHelp.getJson("poem.json", BaseApplication.getContext());
            List<PoemSQL> poems = gson.fromJson(json, new TypeToken<List<PoemSQL>>() {
            }.getType());
            for (PoemSQL bean : poems) {
                new PoemSQL(bean.a, bean.b, bean.c, bean.d, bean.e).save();
            }
        }
        subscriber.onNext("");
    }

    /**
     * Local read only: every stored RestMode row, newest dateLine first, as one list.
     */
    public void loadRestHistory(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<RestMode>>() {
            @Override
            public void call(Subscriber<? super List<RestMode>> subscriber) {
                subscriber.onNext(LitePal.order("dateLine desc").find(RestMode.class));
            }
        }, callback);
    }

    // 随机取一个 map 中还没有的 1~300 之间的 id (ids start at 1)
    public final Integer randomUniqueId(HashMap<Integer, Integer> map) {
        // nextInt(300) yields 0 to 299, so adding 1 gives 1 to 300. If the candidate is already a
        // key, the method calls itself for a new draw with no retry limit, so the map must hold
        // fewer than 300 keys when it is called.
        int candidate = new Random().nextInt(300) + 1;
        return (map.get(candidate) == null ? candidate : randomUniqueId(map));
    }
    /**
     * 搜索作文
     */
    public void searchCompositions(final Activity activity, final Map<String, Object> queryMap, final ValidateCallback callback) {
        // Runs queryCompositions off the main thread; the callback receives the composition list
        // with its ads once, or one failure.
        runAsync(new Observable.OnSubscribe<List<CompositionBean>>() {
                     @Override
                     public void call(Subscriber<? super List<CompositionBean>> subscriber) {
                         queryCompositions(queryMap, activity, subscriber);
                     }
                 },
                callback);
    }

    /**
     * Loads the remote config page and emits the text of the element whose HTML id equals id. Only
     * IOException is caught here. For an unknown id, getElementById returns null, and the call to
     * text() throws an unchecked exception out of call instead of reaching the catch.
     */
    public void fetchConfigValue(String id, final ValidateCallback callback) {

        runAsync(new Observable.OnSubscribe<String>() {
                     @Override
                     public void call(Subscriber<? super String> subscriber) {
                         Connection connection = Jsoup.connect(ApiClient.route("http://www.appconfig.example/utils/api/config.html"));
                         try {
                             Element document = connection.get();
                             Element element = document.getElementById(id);
                             LogUtils.d(" ---------------------------------ids--- " + element);
                             subscriber.onNext(element.text());
                         } catch (IOException e) {
                             e.printStackTrace();
                             subscriber.onError(e);
                         }
                     }
                 },
                callback);

    }

    /**
     * Reads the config page once for several ids and emits a map with one entry per requested id,
     * keyed by that id. A repeated id only overwrites its own entry. As with fetchConfigValue, an
     * id missing from the page throws from element.text().
     */
    public void fetchConfigValues(final ArrayList<String> sources, final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<HashMap<String, String>>() {
                     @Override
                     public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                         Connection connection = Jsoup.connect(ApiClient.route("http://www.appconfig.example/utils/api/config.html"));
                         try {
                             Element document = connection.get();
                             HashMap<String, String> map = new HashMap<>();
                             for (String s : sources) {
                                 Element element = document.getElementById(s);
                                 map.put(s, element.text());
                             }
                             subscriber.onNext(map);
                         } catch (IOException e) {
                             e.printStackTrace();
                             subscriber.onError(e);
                         }
                     }
                 },
                callback);
    }

    /**
     * Runs importConditionData in the background with a callback that ignores both outcomes, so
     * the caller gets no signal when seeding ends. Code that reads ConditionSQL cannot assume the
     * rows exist right after this returns.
     */
    public void importConditions() {
        runAsync(new Observable.OnSubscribe<String>() {
                     @Override
                     public void call(Subscriber<? super String> subscriber) {
                         importConditionData(subscriber);
                     }
                 },
                new ValidateCallback<String>() {
                    @Override
                    public void onValidated(String result, String msg) {

                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }

    /**
     * 读取本地诗词（离线）
     */
    public void importPoems(final ValidateCallback callback) {
        // Unlike importConditions, the caller's callback is passed through and receives "" once
        // seeding has finished or been skipped. After that point fetchDailyPoem and
        // fetchRandomPoems can read poems.
        runAsync(new Observable.OnSubscribe<String>() {
                     @Override
                     public void call(Subscriber<? super String> subscriber) {
                         importPoemData(subscriber);
                     }
                 },
                callback);
    }

    /**
     * Scrapes a dictionary page for title into a DetailsCharacterModel and emits it once. Only
     * IOException is caught. A page without the pinyin block or its b tag throws an unchecked
     * exception out of call.
     */
    public void loadCharacterInfo(String title, final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<DetailsCharacterModel>() {
                     @Override
                     public void call(Subscriber<? super DetailsCharacterModel> subscriber) {
                         // The URL suffix depends on title length. A single character gets
                         // "&from=zici", three characters get "&ptype=zici&tn=sug_click", and any
                         // other length, for example a two-character word, gets "&ptype=zici".
                         String suffix = "";
                         if (title.length() == 1) {
                             suffix = "&from=zici";
                         } else if (title.length() == 3) {
                             suffix = "&ptype=zici&tn=sug_click";
                         } else {
                             suffix = "&ptype=zici";
                         }
                         try {
                             final DetailsCharacterModel model = new DetailsCharacterModel();
                             Connection connection = Jsoup.connect(ApiClient.route("https://hanyu.baidu.com/s?wd=" + title + suffix));
                             Element document = connection.get();
                             ArrayList<Element> tabs = document.getElementsByClass("tab-content");
                             Element element = document.getElementById("pinyin");
                             // The first b inside the pinyin block gives the pinyin with its
                             // square brackets removed, so "[hǎo]" is stored as "hǎo". The
                             // tab-content count is kept as size.
                             Element py = element.select("b").get(0);
                             ArrayList<Element> yb = element.select("a");
                             model.setSize(tabs.size());
                             model.setPinyin(py.text().replace("[", "").replace("]", ""));
                             // The text of miyu-wrapper has its expand and collapse labels and its
                             // heading removed, and its spaces become newlines so each entry
                             // starts a line. The result is stored through setBushou, and a
                             // missing or empty block stores "".
                             Element bushou = document.getElementById("miyu-wrapper");
                             if(bushou != null ){
                                 if (!TextUtils.isEmpty(bushou.text())) {
                                     String shu = bushou.text().replace("︾查看更多", "").replace("︽收起更多", "").replace("相关谜语", "");
                                     model.setBushou(shu.replace(" ", "\n"));
                                 } else {
                                     model.setBushou("");
                                 }
                             }else{
                                 model.setBushou("");
                             }
                             // The url attribute of the first a in the pinyin block is kept as
                             // shengyin only when such a link exists; otherwise shengyin is left
                             // unset.
                             if (yb.size() != 0) {
                                 Element sy = yb.get(0);
                                 String shengyin = sy.attr("url");
                                 model.setShengyin(shengyin);
                             }
                             // With two or more tabs, tab 0 is the definition HTML and tab 1 goes
                             // to miyu. With exactly one tab, only the content is set.
                             if (tabs.size() > 1) {
                                 model.setContent(tabs.get(0).html());//释义
                                 model.setMiyu(tabs.get(1).html());
                             }
                             if (tabs.size() == 1) {
                                 model.setContent(tabs.get(0).html());//释义
                             }
                             // When tab 1 is shorter than 5 characters after the contribution
                             // notices are removed, or when there are fewer than two tabs, miyu is
                             // taken from the text of the first tab-content inside baike-wrapper
                             // with its link label removed. This happens only when that wrapper
                             // holds more than one tab-content. For example, a tab 1 that reduces
                             // to "" has length 0 and triggers this fallback.
                             if (tabs.size() > 1) {
                                 String duanci = tabs.get(1).text();
                                 duanci = duanci.replaceAll("贡献释义", "");
                                 duanci = duanci.replaceAll("内容来自网友贡献并经过权威书籍校验，百度提供平台技术服务。","");
                                 if (duanci.length() < 5) {
                                     Element miyu = document.getElementById("baike-wrapper");
                                     if (miyu != null) {
                                         ArrayList<Element> mys = miyu.getElementsByClass("tab-content");
                                         if (mys.size() > 1) {
                                             Element st = mys.get(0);
                                             String shu = st.text();
                                             shu = shu.replaceAll("查看百科", "");
                                             model.setMiyu(shu);
                                         }
                                     }
                                 }
                             } else {
                                 Element miyu = document.getElementById("baike-wrapper");
                                 if (miyu != null) {
                                     ArrayList<Element> mys = miyu.getElementsByClass("tab-content");
                                     if (mys.size() > 1) {
                                         Element st = mys.get(0);
                                         String shu = st.text();
                                         shu = shu.replaceAll("查看百科", "");
                                         model.setMiyu(shu);
                                     }
                                 }
                             }
                             subscriber.onNext(model);
                         } catch (IOException e) {
                             e.printStackTrace();
                             subscriber.onError(e);
                         }
                     }
                 },
                callback);
    }

    /**
     * Runs requestByName in the background; the callback receives the data string from that reply
     * or the status code as the failure message.
     */
    public void loadCelebrityByName(String typeId,String name, final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<String>() {
                     @Override
                     public void call(Subscriber<? super String> subscriber) {
                         requestByName(typeId, name, subscriber);
                     }
                 },
                callback);
    }

    /**
     * Runs loadCelebrityQuotes in the background. With needAds the callback fires once per ad and
     * once more for the quote, and callers tell them apart by type.
     */
    public void loadCelebrity(final Activity activity,String typeId,String name, boolean needAds, ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<CelebrityBean>() {
                     @Override
                     public void call(Subscriber<? super CelebrityBean> subscriber) {
                         loadCelebrityQuotes(typeId,name,needAds,activity,subscriber);
                     }
                 },
                callback);
    }

    /**
     * Loads the dictionary page with the fixed suffix "&ptype=zici&tn=sug_click" and fills a
     * richer model. Entries from miyu-wrapper go to miyu. The radical, stroke count and wubi
     * values come from labelled blocks. The gif comes from the data-gif attribute of word_bishun.
     * Every pinyin reading is kept with its audio url, and every tab is kept as text plus HTML.
     * Only IOException is caught.
     */
    public void loadCharacterWithRadicals(String name,ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<DetailsCharacterModel>() {
                     @Override
                     public void call(Subscriber<? super DetailsCharacterModel> subscriber) {
                         try {
                             ArrayList<SpellModel> pinyins = new ArrayList<>();
                             ArrayList<SpellModel> d = new ArrayList<>();
                             final DetailsCharacterModel model = new DetailsCharacterModel();
                             Connection connection = Jsoup.connect(ApiClient.route("https://hanyu.baidu.com/s?wd=" + name + "&ptype=zici&tn=sug_click"));
                             Element document = connection.get();
                             ArrayList<Element> tabs = document.getElementsByClass("tab-content");
                             model.setTitle(name);
                             Element bushou = document.getElementById("miyu-wrapper");
                             if (bushou != null &&!TextUtils.isEmpty(bushou.text())) {
                                 String shu = bushou.text().replace("︾查看更多", "").replace("︽收起更多", "").replace("相关谜语", "");
                                 model.setMiyu(shu.replace(" ", "\n"));
                             } else {
                                 model.setMiyu("");
                             }

                             Element radical  = document.getElementById("radical");//部首
                             Element pinyinD = document.getElementById("tone_py");//拼音
                             Element biShun = document.getElementById("stroke_count");//笔画
                             Element wuBi = document.getElementById("wubi");//五笔
                             Element bihua = document.getElementById("word_bishun");//笔顺

                             // childrenSize() > 1 guards child(1). Each block is read as a label
                             // followed by a value, so only the second child's text is kept and
                             // given its own prefix, for example "部首：" plus the value.
                             if(radical != null){
                                 if(radical.childrenSize() > 1){
                                     String bushouStr = radical.child(1).text();
                                     model.setBushou("部首：" + bushouStr);
                                 }
                             }
                             if(biShun != null){
                                 if(biShun.childrenSize() > 1){
                                     String bi = biShun.child(1).text();
                                     model.setBihua("笔画：" + bi);
                                 }
                             }
                             if(wuBi != null){
                                 if(wuBi.childrenSize() > 1){
                                     String wubi = wuBi.child(1).text();
                                     model.setWubi("五笔：" + wubi);
                                 }
                             }
                             if (bihua != null) {
                                 model.setBishun(bihua.attr("data-gif"));
                             }
                             // The i-th b text is paired with the url of the i-th a into a
                             // SpellModel, so a character with two readings yields two entries in
                             // pinyins.
                             ArrayList<Element> pys = pinyinD.select("b");
                             ArrayList<Element> yb = pinyinD.select("a");
                             for (int i = 0; i < pys.size(); i++) {
                                 Element sy = yb.get(i);
                                 String shengyin = sy.attr("url");
                                 String ss = pys.get(i).text();
                                 SpellModel spellModel = new SpellModel(ss,shengyin);
                                 pinyins.add(spellModel);
                             }
                             model.setPinyins(pinyins);
                             // Every tab-content on the page, not just the first two, becomes a
                             // SpellModel holding its plain text and its HTML, in page order.
                             for(Element e:tabs){
                                 SpellModel sourceContent = new SpellModel(e.text(),e.html());
                                 d.add(sourceContent);
                             }
                             model.setD(d);
                             subscriber.onNext(model);
                         } catch (IOException e) {
                             e.printStackTrace();
                             subscriber.onError(e);
                         }
                     }
                 },
                callback);
    }

    /**
     * Runs fetchCompositionDetails in the background; the callback gets one CompositionDetailsBean
     * or one failure.
     */
    public void loadCompositionDetails(String locSign, final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<CompositionDetailsBean>() {
                     @Override
                     public void call(Subscriber<? super CompositionDetailsBean> subscriber) {
                         fetchCompositionDetails(locSign, subscriber);
                     }
                 },
                callback);
    }

    public void loadPoemPage(int pager, final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<PoemSQL>>() {
                     @Override
                     public void call(Subscriber<? super List<PoemSQL>> subscriber) {
                         // Reads 20 rows a page; pages count from 1, so pager 2 reads rows 20 to 39.
                         List<PoemSQL> sqlList = LitePal.limit(20).offset((pager - 1) * 20).find(PoemSQL.class);//分页查询
                         // Local read only. pager 1 reads rows 0 to 19, and a page past the end
                         // gives an empty list rather than an error.
                         subscriber.onNext(sqlList);
                     }
                 },
                callback);
    }

    /**
     * Runs scrapeListWithAds in the background. url is only the path part, which is appended to
     * the site root, and the callback gets the list with ads once.
     */
    public void loadScrapedList(final Activity activity, final String url, final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<DZDataBen1>>() {
                     @Override
                     public void call(Subscriber<? super List<DZDataBen1>> subscriber) {
                         scrapeListWithAds(url,activity,subscriber);
                     }
                 },
                callback);
    }
    /**
     * 加载所有日常内容
     */
    public void loadAllDailyContent(ValidateCallback odDETV) {
        // Starts seven separate background jobs that share one callback: the sentence card here,
        // then the article, poem, history, riddle, rest and poison cards. Each job reports on its
        // own, so the callback runs up to seven times, in whatever order the jobs finish, each
        // time with a list of at most one SentenceBen. Callers tell the cards apart by type or
        // mTitle and must merge them. A failing job calls onFailed without stopping the others.
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         fetchDailySentence(subscriber);
                     }
                 },
                odDETV);
        // The six other loaders start right away without waiting for the first job, because
        // runAsync returns as soon as it has subscribed.
        loadDailyArticle(odDETV);
        loadDailyPoem(odDETV);
        loadTodayInHistory(odDETV);
        loadDailyRiddle(odDETV);
        loadDailyRest(odDETV);
        loadDailyPoison(odDETV);
    }
    /**
     * 加载每日美文
     */
    public void loadDailyArticle(final ValidateCallback callback) {
        // Article card, type 1. A stored ArticleBen from DBHelp.findArticle is reused. Otherwise a
        // random article page is scraped: the h1 inside article_show gives the title,
        // article_author the author text, and article_text the HTML content. The new row is saved
        // with today's date. The card keeps the title in tts and the author in note. Only
        // IOException is caught, so a page without article_show throws an unchecked exception out
        // of call.
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         ArticleBen model = DBHelp.findArticle();
                         // The SentenceBen is built before the branch, so the stored path and the
                         // scraped path fill the same object.
                         SentenceBen sentenceBen = new SentenceBen(DateUtils.getDate());
                         List<SentenceBen> dailyBenList = new ArrayList<>();
                         if (model != null) {
                             sentenceBen.setActivity(ArticleMoreActivity.class);
                             sentenceBen.setContent(model.getContent());
                             sentenceBen.setNote(model.getAuthor());
                             sentenceBen.setDateline(model.getDateline());
                             sentenceBen.setTts(model.getTitle());
                             sentenceBen.setmTitle("每日一文");
                             sentenceBen.setType(1);
                             dailyBenList.add(sentenceBen);
                             subscriber.onNext(dailyBenList);
                         } else {
                             Connection connection = Jsoup.connect(ApiClient.route("https://meiriyiwen.com/random"));
                             try {
                                 Element document = connection.get();
                                 Element article = document.getElementById("article_show");
                                 Elements author = document.getElementsByClass("article_author");
                                 Elements content = document.getElementsByClass("article_text");
                                 ArrayList<Element> title = article.select("h1");
                                 ArticleBen ben = new ArticleBen();
                                 if (title != null) {
                                     ben.setTitle(title.get(0).text());
                                 }

                                 ben.setAuthor(author.text());
                                 ben.setContent(content.html());
                                 ben.setDateline(DateUtils.getDate());
                                 ben.save();
                                 sentenceBen.setActivity(ArticleMoreActivity.class);
                                 sentenceBen.setContent(ben.getContent());
                                 sentenceBen.setNote(ben.getAuthor());
                                 sentenceBen.setDateline(ben.getDateline());
                                 sentenceBen.setTts(ben.getTitle());
                                 sentenceBen.setmTitle("每日一文");
                                 sentenceBen.setType(1);
                                 dailyBenList.add(sentenceBen);
                                 subscriber.onNext(dailyBenList);
                             } catch (IOException e) {
                                 e.printStackTrace();
                                 subscriber.onError(e);
                             }
                         }
                     }
                 },
                callback);
    }
    /**
     * 加载每日一诗
     */
    public void loadDailyPoem(ValidateCallback callback) {
        // Runs fetchDailyPoem in the background; the callback gets a one-card list of type 2, with
        // a new random pick on each call.
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         fetchDailyPoem(subscriber);
                     }
                 },
                callback);
    }

    /**
     * Runs fetchTodayInHistory in the background; the callback gets a list with zero or one card
     * of type 3.
     */
    public  void loadTodayInHistory(ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         fetchTodayInHistory(subscriber);
                     }
                 },
                callback);
    }

    /**
     * Runs fetchDailyRiddle in the background; the callback gets a list with zero or one card of
     * type 4.
     */
    public  void loadDailyRiddle(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         fetchDailyRiddle(subscriber);
                     }
                 },
                callback);
    }
    /**
     * Runs fetchDailyRest in the background; the callback gets a list with zero or one card of
     * type 5.
     */
    public  void loadDailyRest(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         fetchDailyRest(subscriber);
                    }
                },
                callback);
    }
    /**
     * PoisonMode card, type 6, built inline with the same stored-or-fetch pattern. A stored
     * PoisonMode from DBHelp.findPoison is reused. Otherwise the plain-text reply body is itself
     * the content, with no JSON parsing, and is saved with today's date. An empty body emits an
     * empty list. A non-2xx status or an exception gives onError with an Exception that has no
     * message.
     */
    public void loadDailyPoison(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<SentenceBen>>() {
                     @Override
                     public void call(Subscriber<? super List<SentenceBen>> subscriber) {
                         PoisonMode stored = DBHelp.findPoison();
                         List<SentenceBen> dailyBenList = new ArrayList<>();
                         if (stored != null) {
                             SentenceBen bean = new SentenceBen(DateUtils.getDate());
                             bean.setActivity(PoisonActivity.class);
                             bean.setType(6);
                             bean.setDateline(stored.getDateline());
                             bean.setContent(stored.getTitle());
                             bean.setmTitle("每日一碗（毒鸡汤）");
                             dailyBenList.add(bean);
                             subscriber.onNext(dailyBenList);
                         } else {
                             try {
                                 OkHttpClient client = new OkHttpClient();
                                 Request request = new Request.Builder().url(ApiClient.route("https://api.oick.cn/dutang/api.php")
                                 ).build();
                                 Response response = client.newCall(request).execute();
                                 if (response.isSuccessful()) {
                                     String body = response.body().string();
                                     if(!TextUtils.isEmpty(body)){
                                         PoisonMode ben = new PoisonMode();
                                         ben.setTitle(body);
                                         ben.setDateline(DateUtils.getDate());
                                         ben.save();
                                         SentenceBen bean = new SentenceBen(DateUtils.getDate());
                                         bean.setActivity(PoisonActivity.class);
                                         bean.setType(6);
                                         bean.setDateline(DateUtils.getDate());
                                         bean.setmTitle("每日一碗（毒鸡汤）");
                                         bean.setContent(body);
                                         dailyBenList.add(bean);

                                     }
                                     subscriber.onNext(dailyBenList);
                                 } else {
                                     subscriber.onError(new Exception());
                                 }
                             } catch (Exception e) {
                                 e.printStackTrace();
                                 subscriber.onError(new Exception());
                             }
                         }
                     }
                 },
                callback);
    }

    /**
     * Local read only: every stored GuessModel, newest dateLine first, as one list.
     */
    public void loadGuessHistory(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<GuessModel>>() {
                     @Override
                     public void call(Subscriber<? super List<GuessModel>> subscriber) {
                         subscriber.onNext(LitePal.order("dateLine desc").find(GuessModel.class));

                     }
                 },
                callback);

    }

    public void loadTodayHistoryGrouped(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<ThisDay>>() {
                     @Override
                     public void call(Subscriber<? super List<ThisDay>> subscriber) {
                         List<ThisDayModel> thisDayModels = LitePal.order("dateLine desc").find(ThisDayModel.class);
                         List<ThisDay> dataBens = new ArrayList<>();
                         List<ThisDayModel> data = new ArrayList<>();
                         // The first row always replaces this starting object, so an empty table
                         // emits an empty list of groups.
                         ThisDay dataBen = new ThisDay();
                         // Each row is compared only with the current group's day, so grouping
                         // depends on the dateLine sort keeping equal dates next to each other.
                         // For example, rows dated D2, D2, D1 give two groups: D2 with two rows
                         // and D1 with one.
                         for (int i = 0; i < thisDayModels.size(); i++) {
                             if (i == 0) {
                                 dataBen = new ThisDay();
                                 dataBen.setDay(thisDayModels.get(i).getDateLine());
                                 data.add(thisDayModels.get(i));
                                 dataBen.setData(data);
                                 dataBens.add(dataBen);
                             } else {
                                 ThisDayModel model = thisDayModels.get(i);
                                 if (model.getDateLine().equals(dataBen.getDay())) {
                                     dataBen.getData().add(model);
                                 } else {
                                     dataBen = new ThisDay();
                                     dataBen.setDay(thisDayModels.get(i).getDateLine());
                                     data = new ArrayList<>();
                                     data.add(thisDayModels.get(i));
                                     dataBen.setData(data);
                                     dataBens.add(dataBen);
                                 }
                             }
                         }
                         subscriber.onNext(dataBens);
                     }
                 },
                callback);
    }
    /**
     * 随机加载8首诗词
     */
    public void loadRandomPoems(ValidateCallback callback) {
        // Runs fetchRandomPoems in the background; the callback gets one list of up to 8 poems.
        runAsync(new Observable.OnSubscribe<List<PoemSQL>>() {
                     @Override
                     public void call(Subscriber<? super List<PoemSQL>> subscriber) {
                         fetchRandomPoems(subscriber);
                     }
                 },
                callback);
    }

    /**
     * 搜索成语
     */
    public void searchKeyword(String keyword, SearchRepository.SearchCallback callback) {
        // Unlike the runAsync methods, this call is subscribed by RxHelper and answers a
        // SearchCallback. It is not added to subscriptions, so unsubscribing that set does not
        // cancel it.
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        SearchApi service = ApiClient.createServiceWithUrl(SearchApi.class, "https://www.cyjl123.com/api/web/");
        RxHelper.subscribeWithCallback(service.searchIdiom(params), callback);

    }

    /**
     * 根据用户输入词条，查询百度汉语是否有此拼音
     */
    public void hasPinyin(String title, final ValidateCallback callback) {
        // Emits true only when the first b inside the pinyin block still has text after [ and ]
        // are removed. For example, "[hǎo]" becomes "hǎo" and gives true, while "[]" becomes ""
        // and gives false. A missing block or no b also gives false. The URL suffix follows the
        // same length rule as loadCharacterInfo, and any exception, not only IOException, goes to
        // onError.
        runAsync(new Observable.OnSubscribe<Boolean>() {
                     @Override
                     public void call(Subscriber<? super Boolean> subscriber) {
                         String suffix = "";
                         if (title.length() == 1) {
                             suffix = "&from=zici";
                         } else if (title.length() == 3) {
                             suffix = "&ptype=zici&tn=sug_click";
                          } else {
                             suffix = "&ptype=zici";
                         }
                         try {
                             Connection connection = Jsoup.connect(ApiClient.route("https://hanyu.baidu.com/s?wd=" + title + suffix));
                             Element document = connection.get();
                             Element element = document.getElementById("pinyin");
                             if(element != null){
                                  ArrayList<Element> elements = element.select("b");
                                  if(elements != null && elements.size() > 0){
                                      String py = element.select("b").get(0).text();
                                      py = py.replace("[", "").replace("]", "");
                                      boolean has = py.length() > 0;
                                      subscriber.onNext(has);
                                  }else{
                                      subscriber.onNext(false);
                                  }

                             }else{
                                 subscriber.onNext(false);
                             }

                         } catch (Exception e) {
                             e.printStackTrace();
                             subscriber.onError(e);
                         }
                     }
                 },
                callback);
    }

    /**
     * Local read only: every stored JokeBen row from findAll, with no sort order given.
     */
    public void loadJokeHistory(final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<List<JokeBen>>() {
                     @Override
                     public void call(Subscriber<? super List<JokeBen>> subscriber) {
                         subscriber.onNext(LitePal.findAll(JokeBen.class));
                     }
                 },
                callback);
    }
    /**
     * 加载笑话
     */
    public void loadJokes(final Activity activity, int page, final ValidateCallback callback) {
        // Runs fetchJokes in the background; page is put into the request query as given, and the
        // callback gets the list with ads once.
        runAsync(new Observable.OnSubscribe<List<JokeBen>>() {
                     @Override
                     public void call(Subscriber<? super List<JokeBen>> subscriber) {
                         fetchJokes(page,activity,subscriber);
                     }
                 },
                callback);
    }
    /**
     * 加载毒鸡汤历史数据
     */
    public void loadPoisonHistory(final ValidateCallback callback) {
        // Local read only: emits every stored PoisonMode row, newest dateLine first, as one list.
        runAsync(new Observable.OnSubscribe<List<PoisonMode>>() {
                     @Override
                     public void call(Subscriber<? super List<PoisonMode>> subscriber) {
                         List<PoisonMode> restModes = LitePal.order("dateLine desc").find(PoisonMode.class);
                         List<PoisonMode> data = LitePal.order("dateLine desc").find(PoisonMode.class);
                         subscriber.onNext(data);
                     }
                 },
                callback);
    }
    /**
     * 加载语录
     */
    public void loadQuotations(final Activity activity,final ValidateCallback callback) {
        // Runs fetchQuotations in the background; the callback gets the newest stored quotations
        // with ads once, even when the new fetch failed.
        runAsync(new Observable.OnSubscribe<List<QuotationModel>>() {
                     @Override
                     public void call(Subscriber<? super List<QuotationModel>> subscriber) {
                         fetchQuotations(activity,subscriber);
                     }
                 },
                callback);
    }


    /**
     * Runs fetchQuotation in the background. With needAds the callback fires once per ad and then
     * once for the quotation.
     */
    public void loadQuotation(final Activity activity,boolean needAds,final ValidateCallback callback) {
        runAsync(new Observable.OnSubscribe<QuotationModel>() {
                     @Override
                     public void call(Subscriber<? super QuotationModel> subscriber) {
                         fetchQuotation(needAds,activity,subscriber);
                     }
                 },
                callback);
    }

    /**
     * The job runs on the io scheduler and its results are observed on the main thread, so
     * callbacks may touch views while the blocking network and database work stays off the UI
     * thread. onSubscribeFunc is a raw type, so nothing checks that its emissions match T.
     */
    public final <T> void runAsync(Observable.OnSubscribe onSubscribeFunc, final ValidateCallback<T> callback) {
        Subscription subscription = Observable.create(onSubscribeFunc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Many jobs here fail with new Exception() or new Error(), which carry no message,
                // so onFailed can receive null.
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onNext(T r) {
                // Every onNext becomes one onValidated call with an empty message. Jobs that emit
                // several times, such as the ad-aware celebrity and quotation loaders, trigger the
                // callback each time. onCompleted is empty, and none of the jobs here call it.
                callback.onValidated(r, "");
            }
        });
        // The set is created on the first call, and every later subscription joins that same set.
        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Same path as searchKeyword but calls getDetail with a word parameter. The call is subscribed
     * by RxHelper, answers the SearchCallback and is not added to subscriptions.
     */
    public void searchWord(String word, SearchRepository.SearchCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("word", word);
        SearchApi service = ApiClient.createServiceWithUrl(SearchApi.class, "https://www.cyjl123.com/api/web/");
        RxHelper.subscribeWithCallback(service.getDetail(params), callback);
    }
}
