/*
 * Holds a title and a list of RetArrayBean entries, each wrapping a list of name strings.
 */
package com.example.newdictionaries.ben;

import java.util.ArrayList;
import java.util.List;

public class GatherDataMoldel1 {

    private List<RetArrayBean> ret_array;
    private String title;

    public List<RetArrayBean> getRet_array() {
        // Returns a new empty list when the field is null but does not store it, so items added to
        // that list are lost; use setRet_array to keep a list. getName follows the same rule.
        return ret_array == null ? new ArrayList<>() : ret_array;
    }

    public String getTitle() {
        return title;
    }

    public void setRet_array(List<RetArrayBean> ret_array) {
        this.ret_array = ret_array;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class RetArrayBean {
        private List<String> name;

        public List<String> getName() {
            return name == null ? new ArrayList<>() : name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }


    }
}
