package com.example.newdictionaries.ben;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An entry of a joke category page (picture, title, text) or, with type 1, an ad between them.
 */
public class DZDataBen1 implements MultiItemEntity {

    /**
     * The default is 0, so an item is an entry unless setType makes it 1.
     */
    private int type;
    private String title;
    private String content;
    private String url;
    private TTNativeExpressAd ad;

    @Override
    public int getItemType() {
        // This type chooses the row layout in the multi-type adapter.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }
}
