/*
 * Pairs an id and a title with a Class reference; the public fields can also be used without the
 * accessors.
 */
package com.example.newdictionaries.ben;

public class HomeData {

    public int id;
    public String title;
    public Class activity;

    /**
     * Arguments come as id, title, activity; the body assigns title first, but the order of
     * assignment has no effect.
     */
    public HomeData(int id, String title, Class activity) {
        this.title = title;
        this.id = id;
        this.activity = activity;
    }

    public Class getActivity() {
        return activity;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
