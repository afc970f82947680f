/*
 * LitePal-backed record of a title and a date line, each stored as a plain String with direct
 * accessors and no checks.
 */
package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

public class PoisonMode extends LitePalSupport {

    private String dateline;

    private String title;


    public String getDateline() {
        return dateline;
    }

    public String getTitle() {
        return title;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
