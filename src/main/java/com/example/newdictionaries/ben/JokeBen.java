/*
 * Holds one joke's content, update time and selection flag, stored through LitePalSupport. It also
 * acts as a row of a multi-type list and can carry a native express ad. getItemType and getType
 * return the same type field, so the adapter's layout choice follows setType.
 */
package com.example.newdictionaries.ben;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.litepal.crud.LitePalSupport;

public class JokeBen extends LitePalSupport implements MultiItemEntity {
    public static final int HEAD = 0;
    public static final int BODE = 1;
    /**
     * Starts at HEAD; setType with BODE switches the row to the other kind.
     */
    public int type = HEAD;//列表条目类型

    private String content;
    private boolean select;
    private String updateTime;
    private TTNativeExpressAd ad;

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
