package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * A favourite: the key, its type ("1" character, "2" word) and when it was saved (ms).
 */
public class CollectSql extends LitePalSupport {

    private String title;
    /**
     * The type is stored as text, "1" or "2", so compare it as a string.
     */
    private String mType;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter name follows the field name mType.
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
