/*
 * Holds one article's author, body, date line, picture reference and title, plus a Class value,
 * and inherits the LitePal save and query methods through LitePalSupport. Every accessor reads or
 * writes its field directly, with no checks or conversion.
 */
package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

public class ArticleBen extends LitePalSupport {
    private String author;
    private String content;
    private String dateline;
    private String picture2;
    private String title;
    /**
     * Stores a Class reference rather than text; nothing in this class reads it apart from its
     * getter.
     */
    private Class activity;

    public Class getActivity() {
        return activity;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getTitle() {
        return title;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
