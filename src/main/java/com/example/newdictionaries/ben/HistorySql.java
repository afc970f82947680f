package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * A search history entry: the title, its type, when it was last opened (ms), and for poems the
 * poem id and author.
 */
public class HistorySql extends LitePalSupport {

    private String title;
    private String mType;
    /**
     * Holds milliseconds as text, so turn it into a number before comparing or sorting by time.
     */
    private String date;
    /**
     * pid and author are public and set only for poem entries; for other entries they stay null.
     */
    public String pid;
    public String author;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
