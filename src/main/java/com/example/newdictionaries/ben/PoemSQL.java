package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * A stored poem: a title, b author, c text, d the poem id of its page, e an image url.
 */
public class PoemSQL extends LitePalSupport {

    /**
     * LitePal names columns after fields, so renaming a to e renames the table's columns.
     */
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;

    /**
     * LitePal needs the no-argument constructor to build the rows it reads.
     */
    public PoemSQL() {
    }

    public PoemSQL(String a, String b, String c, String d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    /**
     * getTitle to getImageUrl are second names for a to e. Both sets read the same fields.
     */
    public String getTitle() {
        return a;
    }

    public String getSubTitle() {
        return b;
    }

    public String getDescription() {
        return c;
    }

    public String getDetail() {
        return d;
    }

    public String getImageUrl() {
        return e;
    }
}
