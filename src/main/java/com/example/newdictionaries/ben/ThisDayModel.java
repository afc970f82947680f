package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * One event of 历史上的今天, stored with the day it was fetched.
 */
public class ThisDayModel extends LitePalSupport {

    private String title;
    private String link;
    /**
     * Spelled dateLine with a capital L, unlike the dateline of the other models. Queries must use
     * this column name.
     */
    private String dateLine;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }
}
