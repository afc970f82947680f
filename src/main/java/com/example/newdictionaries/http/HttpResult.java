/*
 * Holds two loaders: getData fetches a daily sentence over OkHttp on a new thread and parses it
 * with Gson into SentenceBen, and getJson reads a text file from the app's assets. getData's
 * result reaches the caller only through the RESULT callback passed in; neither method reads or
 * writes the result field.
 */
package com.example.newdictionaries.http;

import android.content.Context;
import android.content.res.AssetManager;

import app.content.loader.ApiClient;

import com.example.newdictionaries.ben.DateUtils;
import com.example.newdictionaries.ben.SentenceBen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpResult {

    public RESULT result;

    public interface RESULT {
        void onSucceed(SentenceBen ben);
        void onError();
    }

    /**
     * The callback runs on a background thread. A failed status or an exception, such as a network
     * or parse failure, calls onError.
     */
    public static void getData(final RESULT result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DateUtils.getDate();

                OkHttpClient okHttpClient = new OkHttpClient();
                // The date query parameter comes from DateUtils.getDate, and the URL goes through
                // ApiClient.route before OkHttp builds the request.
                Request request = new Request.Builder().url(ApiClient.route("http://open.iciba.com/dsapi?date=" + DateUtils.getDate())).build();
                Call call = okHttpClient.newCall(request);
                try {
                    Response response = null;
                    // execute blocks until the response arrives, which is why this runs on its own
                    // thread rather than the caller's.
                    response = call.execute();
                    if (response.isSuccessful()) {
                        String ss = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<SentenceBen>() {
                        }.getType();
                        // Non-JSON text makes fromJson throw, which reaches the catch and calls
                        // onError; an empty body gives null, which is passed to onSucceed as is.
                        SentenceBen ben = gson.fromJson(ss, type);
                        result.onSucceed(ben);
                    } else {
                        result.onError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.onError();
                }
            }
        }).start();

    }


    //获取asset目录下的Json文件
    public static String getJson(String fileName,Context context){
        StringBuilder stringBuilder=new StringBuilder();
        AssetManager assets=context.getAssets();
        // try-with-resources closes the reader, and the asset stream with it, even when reading
        // fails.
        try (BufferedReader bf=new BufferedReader(new InputStreamReader(assets.open(fileName)))) {
            String line;
            while ((line=bf.readLine())!=null){
                // readLine drops line breaks and none are added back, so "a\nb" comes back as
                // "ab"; on IOException the text read so far is returned, or "" if the file never
                // opened.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
