/*
 * Static helpers around the LitePal database that read and write history and favourite rows keyed
 * by title, fetch the records whose dateline equals today's DateUtils date, and seed tables from
 * JSON assets on first use. getJson reads an asset into one string and Gson turns that string into
 * model lists. The seeding code saves rows only when a probe query finds none, so later calls skip
 * the asset work. iniData seeds on an RxJava io thread and reports through a ValidateCallback,
 * while every other method runs on the calling thread.
 */
package com.example.newdictionaries.db;

import app.content.loader.ValidateCallback;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.example.newdictionaries.base.BaseApplication;
import com.example.newdictionaries.ben.ArticleBen;
import com.example.newdictionaries.ben.CollectSql;
import com.example.newdictionaries.ben.ConditionBen;
import com.example.newdictionaries.ben.ConditionData;
import com.example.newdictionaries.ben.ConditionSQL;
import com.example.newdictionaries.ben.DateUtils;
import com.example.newdictionaries.ben.EnglishBen;
import com.example.newdictionaries.ben.GuessModel;
import com.example.newdictionaries.ben.HistorySql;
import com.example.newdictionaries.ben.PoemSQL;
import com.example.newdictionaries.ben.PoisonMode;
import com.example.newdictionaries.ben.RestMode;
import com.example.newdictionaries.ben.SentenceBen;
import com.example.newdictionaries.ben.ThisDayModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class DBHelp {

    /**
     * Returns the 30 newest history rows. Dates are written as epoch-millisecond strings of equal
     * length, so descending order puts the latest visit first.
     */
    public static List<HistorySql> getHistorySQL() {
        return LitePal.order("date desc").limit(30).find(HistorySql.class);
    }

    /**
     * Wipes every history row and returns a new empty list, so a caller can replace its shown data
     * with the result.
     */
    public static List<HistorySql> delAllHistorySQL() {
        LitePal.deleteAll(HistorySql.class);
        return new ArrayList<>();
    }

    public static List<CollectSql> getCollectSqlSQL() {
        return LitePal.order("date desc").find(CollectSql.class);
    }

    /**
     * True when at least one favourite has exactly this title; a null query result counts as not
     * collected.
     */
    public static boolean isCollect(String title) {
        List<CollectSql> sqls = LitePal.where("title = ?", title).find(CollectSql.class);
        if (sqls == null)
            return false;
        return sqls.size() > 0;
    }

    public static List<CollectSql> delAllCollectSqlSQL() {
        LitePal.deleteAll(CollectSql.class);
        return new ArrayList<>();
    }

    /**
     * Deletes every row with the title, so duplicates are removed as well.
     */
    public static void delSigleCollectSQL(String title) {
        List<CollectSql> sqls = LitePal.where("title = ?", title).find(CollectSql.class);
        for (CollectSql sql : sqls) {
            sql.delete();
        }
    }

    /**
     * Runs the same deletion as delSigleCollectSQL, then queries again so the returned list,
     * newest first, reflects the table after the delete.
     */
    public static List<CollectSql> delSigleCollectSqlSQL(String title) {
        List<CollectSql> sqls = LitePal.where("title = ?", title).find(CollectSql.class);
        for (CollectSql sql : sqls) {
            sql.delete();
        }
        return getCollectSqlSQL();
    }

    /**
     * Acts as a toggle. If the title is already a favourite, all matching rows are deleted;
     * otherwise one new row is saved with the current time. Calling it twice with the same title
     * leaves no row for that title.
     */
    public static void saveCollectSqlQL(String title, String mType) {
        List<CollectSql> sqls = LitePal.where("title = ?", title).find(CollectSql.class);
        if (sqls.size() > 0) {
            for (CollectSql sql : sqls) {
                sql.delete();
            }
        } else {
            CollectSql sql = new CollectSql();
            sql.setDate(String.valueOf(new Date().getTime()));
            sql.setTitle(title);
            sql.setmType(mType);
            sql.save();
        }

    }

    /**
     * Keeps one history entry per title. A revisit only refreshes date on every matching row and
     * leaves mType, pid and author as first saved, which moves the title to the top of
     * getHistorySQL.
     */
    public static void saveHistorySQL(String title, String mType, String pid, String author) {
        List<HistorySql> sqls = LitePal.where("title = ?", title).find(HistorySql.class);
        if (sqls.size() > 0) {
            ContentValues cv = new ContentValues();
            cv.put("date", String.valueOf(new Date().getTime()));
            LitePal.updateAll(HistorySql.class, cv, "title = ?", title);
        } else {
            HistorySql sql = new HistorySql();
            sql.setDate(String.valueOf(new Date().getTime()));
            sql.setTitle(title);
            sql.setmType(mType);
            sql.pid = pid;
            sql.author = author;
            sql.save();
        }
    }

    /**
     * Returns the first row for today's date, or null when nothing was stored for today.
     */
    public static SentenceBen findCelebrated() {
        List<SentenceBen> ls = LitePal.where("dateline = ?", DateUtils.getDate()).find(SentenceBen.class);
        if (ls.size() > 0) {
            return ls.get(0);
        }
        return null;
    }

    public static PoisonMode findPoison() {
        List<PoisonMode> ls = LitePal.where("dateline = ?", DateUtils.getDate()).find(PoisonMode.class);
        if (ls != null && ls.size() > 0)
            return ls.get(0);
        return null;
    }

    /**
     * Returns every row for today, which may be an empty list.
     */
    public static List<ThisDayModel> findls() {
        return LitePal.where("dateline = ?", DateUtils.getDate()).find(ThisDayModel.class);
    }

    public static ArticleBen findArticle() {
        List<ArticleBen> ls = LitePal.where("dateline = ?", DateUtils.getDate()).find(ArticleBen.class);
        if (ls.size() > 0) {
            return ls.get(0);
        }
        return null;
    }

    /**
     * Same lookup as findArticle() but with a caller-given date string, which must equal dateline
     * exactly; returns null when no row matches.
     */
    public static ArticleBen findArticle(String date) {
        List<ArticleBen> ls = LitePal.where("dateline = ?", date).find(ArticleBen.class);
        if (ls.size() > 0) {
            return ls.get(0);
        }
        return null;
    }

    public static List<GuessModel> findDz() {
        return LitePal.where("dateline = ?", DateUtils.getDate()).find(GuessModel.class);
    }

    /**
     * Seeds the table from the data4.json asset only when it has no rows at all. Each entry's list
     * is first written into its json field as a JSON string, and then all entries are saved. The
     * asset read and the inserts run on the calling thread.
     */
    public static List<EnglishBen> getAllCET4(Context context) {
        EnglishBen bens = LitePal.findFirst(EnglishBen.class);
        if (bens == null) {
            String data = getJson("data4.json", context);
            List<EnglishBen> allCET = new Gson().fromJson(data, new TypeToken<List<EnglishBen>>() {
            }.getType());
            for (EnglishBen ben : allCET) {
                ben.setJson(new Gson().toJson(ben.getList()));
            }
            LitePal.saveAll(allCET);
        }
        // Returns at most 20 rows with no order clause, so the database decides which rows come
        // back.
        return LitePal.limit(20).find(EnglishBen.class);
    }

    public static RestMode findRest() {
        List<RestMode> ls = LitePal.where("dateline = ?", DateUtils.getDate()).find(RestMode.class);
        if (ls != null && ls.size() > 0)
            return ls.get(0);
        return null;
    }

    /**
     * The work runs on the io scheduler with no observeOn, so onValidated and onFailed are called
     * on that background thread, and any UI update in the listener must switch threads itself.
     */
    public static void iniData(ValidateCallback listener) {
        Observable.just(1).subscribeOn(Schedulers.io()).doOnNext(s -> {
            // Each of the three ConditionSQL groups is seeded only when no row of its type exists
            // yet. Every row is tagged with its type string and stores the entry's getJson()
            // re-serialized by Gson.
            ConditionSQL pinyinRow = LitePal.where("type = ?", "pinyin").findFirst(ConditionSQL.class);
            if (pinyinRow == null) {
                String data = getJson("pinyinRight1.json", BaseApplication.getContext());
                List<ConditionBen> ls = new Gson().fromJson(data, new TypeToken<List<ConditionBen>>() {
                }.getType());
                for (ConditionBen ben : ls) {
                    ConditionSQL sql = new ConditionSQL(ben.title, new Gson().toJson(ben.getJson()), "pinyin");
                    sql.save();
                }

            }

            ConditionSQL bushouRow = LitePal.where("type = ?", "bushou").findFirst(ConditionSQL.class);
            if (bushouRow == null) {
                String data = getJson("bushouright1.json", BaseApplication.getContext());
                List<ConditionBen> ls = new Gson().fromJson(data, new TypeToken<List<ConditionBen>>() {
                }.getType());
                for (ConditionBen ben : ls) {
                    ConditionSQL sql = new ConditionSQL(ben.title, new Gson().toJson(ben.getJson()), "bushou");
                    sql.save();
                }
            }

            ConditionSQL bihuaRow = LitePal.where("type = ?", "bihua").findFirst(ConditionSQL.class);
            if (bihuaRow == null) {
                String data = getJson("bihua.json", BaseApplication.getContext());
                List<ConditionBen> ls = new Gson().fromJson(data, new TypeToken<List<ConditionBen>>() {
                }.getType());
                for (ConditionBen ben : ls) {
                    ConditionSQL sql = new ConditionSQL(ben.title, new Gson().toJson(ben.getJson()), "bihua");
                    sql.save();
                }
            }
            // Poems are seeded the same way: the code checks for any PoemSQL row and copies the
            // fields a to e into new rows.
            PoemSQL firstPoem = LitePal.findFirst(PoemSQL.class);
            if (firstPoem == null) {
                String data = getJson("poem.json", BaseApplication.getContext());
                List<PoemSQL> poems = new Gson().fromJson(data, new TypeToken<List<PoemSQL>>() {
                }.getType());
                for (PoemSQL ben : poems) {
                    PoemSQL poemSQL = new PoemSQL(ben.a, ben.b, ben.c, ben.d, ben.e);
                    poemSQL.save();
                }
            }

        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer responseBody) {
                // Reached only after all four seeding steps finish; an exception in any of them
                // skips this call and goes to onError.
                listener.onValidated("", "");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error detail is dropped, and the listener receives only an empty message.
                listener.onFailed("");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Reads an asset as text, and try-with-resources closes the reader even when reading fails.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which keeps JSON valid because line breaks
                // between tokens are only whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On failure the stack trace is printed and whatever was read so far is returned,
            // possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Types 1 and 3 look up the title as given, and type 2 appends the suffix bushou, so
     * searchData("x", 2) queries the title "xbushou". Only the first matching row's json is parsed
     * into ConditionData, and no match or any other type yields an empty list.
     */
    public static List<ConditionData> searchData(String title, int type) {
        List<ConditionSQL> ls = new ArrayList<>();
        if (type == 1) {
            ls = LitePal.where("title = ?", title).find(ConditionSQL.class);
        } else if (type == 2) {
            ls = LitePal.where("title = ?", title + "bushou").find(ConditionSQL.class);
        } else if (type == 3) {
            ls = LitePal.where("title = ?", title).find(ConditionSQL.class);
        }
        if (ls.size() > 0) {
            return new Gson().fromJson(ls.get(0).json, new TypeToken<List<ConditionData>>() {
            }.getType());
        }
        return new ArrayList<ConditionData>();
    }

    /**
     * Returns the starting entry for each type by querying one fixed title per type, with type 2
     * using the same bushou suffix as searchData; an unknown type gives an empty list.
     */
    public static List<ConditionData> searchFirst(int type) {
        List<ConditionSQL> ls = new ArrayList<>();
        if (type == 1) {
            ls = LitePal.where("title = ?", "a").find(ConditionSQL.class);
        } else if (type == 2) {
            ls = LitePal.where("title = ?", "丨bushou").find(ConditionSQL.class);
        } else if (type == 3) {
            ls = LitePal.where("title = ?", "一1").find(ConditionSQL.class);
        }
        if (ls.size() > 0) {
            return new Gson().fromJson(ls.get(0).json, new TypeToken<List<ConditionData>>() {
            }.getType());
        }
        return new ArrayList<ConditionData>();
    }


    /**
     * Parses a JSON array one element at a time with a Class object, which works for a type
     * parameter where a TypeToken of List<T> would lose T to erasure.
     */
    public static <T> ArrayList<T> stringToList(String strJson, Class<T> classT) {

        ArrayList<T> arrayList = new ArrayList<>();

        Gson gson = new Gson();

        // Input that is not a JSON array makes getAsJsonArray throw IllegalStateException, and an
        // empty array yields an empty list.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement elem : array) {
            arrayList.add(gson.fromJson(elem, classT));
        }
        return arrayList;
    }


}
