package com.example.newdictionaries.ben;

import java.util.List;

/**
 * The suggestions for a search text: data.ret_array, one entry per word, idiom, poem line or poem.
 */
public class SearchBen {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each field of an entry is a list of strings, even when it holds one value. None of the
         * getters replace null.
         */
        private List<RetArrayBean> ret_array;

        public List<RetArrayBean> getRet_array() {
            return ret_array;
        }

        public void setRet_array(List<RetArrayBean> ret_array) {
            this.ret_array = ret_array;
        }

        public static class RetArrayBean {
            /**
             * name, type and display_name are read separately. An entry may carry some lists and
             * not others.
             */
            private List<String> name;
            private List<String> type;
            private List<String> display_name;
            private List<String> literature_author;
            /**
             * The source_poem lists are read only as they arrive. Nothing here fills them for
             * entries that are not poems.
             */
            private List<String> source_poem;
            private List<String> source_poem_body;
            private List<String> sid;

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }

            public List<String> getType() {
                return type;
            }

            public void setType(List<String> type) {
                this.type = type;
            }

            public List<String> getDisplay_name() {
                return display_name;
            }

            public List<String> getLiterature_author() {
                return literature_author;
            }

            public List<String> getSource_poem() {
                return source_poem;
            }

            public List<String> getSource_poem_body() {
                return source_poem_body;
            }

            /** The poem id of a poem or poem line, for its poem page. */
            public List<String> getSid() {
                return sid;
            }
        }
    }
}
