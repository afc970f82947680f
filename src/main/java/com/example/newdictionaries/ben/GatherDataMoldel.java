package com.example.newdictionaries.ben;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of example sentences (造句). The getters return an empty list instead of null.
 */
public class GatherDataMoldel {

    private List<RetArrayBean> ret_array;
    private String title;

    public List<RetArrayBean> getRet_array() {
        // When the list is absent, a new empty list is made on each call and not stored, so adding
        // to it leaves the model unchanged.
        return ret_array == null ? new ArrayList<>() : ret_array;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class RetArrayBean {
        private String sentence;
        private List<String> name;

        public String getSentence() {
            return sentence;
        }

        public List<String> getName() {
            // The same as getRet_array: an empty list that is not stored, never null.
            return name == null ? new ArrayList<>() : name;
        }
    }
}
