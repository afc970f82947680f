/*
 * Describes one tab as an ids string, a title and a pager int that defaults to 0; implementing
 * Serializable lets it go through Java serialization.
 */
package com.example.newdictionaries.ben;

import java.io.Serializable;

public class TabModel implements Serializable {

    public String title, ids;
    public int pager;

    /**
     * Takes ids first and title second, which is the reverse of the field declaration order.
     */
    public TabModel(String ids, String title) {
        this.ids = ids;
        this.title = title;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
