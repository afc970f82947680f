/*
 * Bundles three strings; getTitle and setTitle work on t, and getContent and setContent work on c.
 */
package com.example.newdictionaries.ben;

public class ConditionData {
    /**
     * These fields are public, so code can bypass the accessors and read or write them directly.
     */
    public String t;
    public String c;
    public String type;

    public ConditionData(String t, String c, String type) {
        this.t = t;
        this.c = c;
        this.type = type;
    }

    public String getContent() {
        return c;
    }

    public String getTitle() {
        return t;
    }

    public String getType() {
        return type;
    }

    public void setContent(String c) {
        this.c = c;
    }

    public void setTitle(String t) {
        this.t = t;
    }

    public void setType(String type) {
        this.type = type;
    }
}
