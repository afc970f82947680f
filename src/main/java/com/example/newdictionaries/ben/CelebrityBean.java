/*
 * Describes one row of a multi-type list: an author, content and name for a plain entry, or a
 * native express ad held in the ad field. The list adapter reads the row kind from type through
 * getItemType.
 */
package com.example.newdictionaries.ben;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * List row that is either a plain entry or carries a native express ad. getItemType reports the
 * type field to the MultiItemEntity contract.
 */
public class CelebrityBean implements MultiItemEntity {
    /**
     * These are the two values type can take; the field starts at HEAD, so a row counts as HEAD
     * until setType changes it.
     */
    public static final int HEAD = 0;
    public static final int BODE = 1;

    public String author;
    public String content;
    public String name;
    public int type = HEAD;//列表条目类型
    /**
     * Stays null until setAd is called.
     */
    private TTNativeExpressAd ad;

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
