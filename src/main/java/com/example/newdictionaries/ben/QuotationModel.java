/*
 * Holds a title and a date line stored through LitePalSupport, and serves as a multi-type list row
 * that may carry a native express ad. The adapter reads the row kind from type through
 * getItemType, which returns the same field as getType.
 */
package com.example.newdictionaries.ben;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.litepal.crud.LitePalSupport;

public class QuotationModel extends LitePalSupport implements MultiItemEntity {
    public static final int HEAD = 0;
    public static final int BODE = 1;
    /**
     * Defaults to HEAD until setType assigns BODE.
     */
    public int type = HEAD;//列表条目类型
    private TTNativeExpressAd ad;

    private String dateline;

    private String title;

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public String getDateline() {
        return dateline;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
