package com.example.newdictionaries.ben;

import java.util.List;

/**
 * Categories of the dict/index and dict/discover lists, each with its topics.
 */
public class HomeListDataModel {

    /**
     * Returned as is; there is no empty-list fallback, so callers must check for null.
     */
    private List<CategoryDTO> category;

    public List<CategoryDTO> getCategory() {
        return category;
    }

    public static class CategoryDTO {
        private String id;
        private String name;
        private String layout;
        private List<Topic> topics;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLayout() {
            return layout;
        }

        /**
         * May be null, like category. An empty category gives no topics.
         */
        public List<Topic> getTopics() {
            return topics;
        }
    }

    public static class Topic {
        /**
         * stringType is set by callers through setStringType; nothing in this class fills it.
         */
        private String stringType;

        public String getStringType() {
            return stringType;
        }

        public void setStringType(String stringType) {
            this.stringType = stringType;
        }
    }
}
