package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * A look-up group stored for the right-hand grid: its title, its rows as JSON and its kind
 * ("pinyin", "bushou", "bihua").
 */
public class ConditionSQL extends LitePalSupport {

    private String title;
    /**
     * The rows are kept as one JSON string so LitePal can store them in a single column.
     */
    public String json;
    private String type;

    /**
     * LitePal needs the no-argument constructor to build rows it reads back.
     */
    public ConditionSQL() {
    }

    public ConditionSQL(String title, String json, String type) {
        this.title = title;
        this.json = json;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
