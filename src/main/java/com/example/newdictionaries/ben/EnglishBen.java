/*
 * Stores one English word entry for LitePal and Java serialization, plus a JSON string of ListBen
 * items and a separate ListBen list. Several getters format the stored strings for display instead
 * of returning them as stored.
 */
package com.example.newdictionaries.ben;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class EnglishBen extends LitePalSupport implements Serializable {

    /**
     * a 发音参数
     * b 音标
     * c 释义
     * d 单词
     * e 首字母
     */
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;

    private boolean attention;//是否为收藏单词

    /**
     * Kept apart from list: setList never updates json, and getJson parses only this string, never
     * list.
     */
    private String json;//ListBen 列表的 JSON 字符串
    private List<ListBen> list;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getDanCi() {
        return d;
    }

    public String getDongMingCi1() {
        // Swaps each "--" for two spaces, so "a--b" becomes "a  b"; getDongMingCi2 uses a line
        // break instead. A null c throws NullPointerException.
        return c.replace("--", "  ");
    }

    public String getDongMingCi2() {
        return c.replace("--", "\n");
    }

    public String getDuYin() {
        // Appends a to a fixed audio URL prefix without encoding, so characters such as spaces
        // pass through as they are.
        return "http://dict.youdao.com/dictvoice?audio=" + a;
    }

    public String getE() {
        return e;
    }

    public List<ListBen> getJson() {
        // Parses json with a new Gson on every call and returns a new list each time, so edits to
        // the result are not kept.
        return new Gson().fromJson(json, new TypeToken<List<ListBen>>() {
        }.getType());
    }

    public String getJson1() {
        return json;
    }

    public String getLetter() {
        return e;
    }

    public List<ListBen> getList() {
        return list;
    }

    public String getPinYin() {
        // Wraps b in slashes, so "ae" becomes "/ae/" and a null b yields "/null/".
        return "/" + b + "/";
    }

    public boolean isAttention() {
        return attention;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setList(List<ListBen> list) {
        this.list = list;
    }
}
