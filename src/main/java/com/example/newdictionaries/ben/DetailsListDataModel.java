package com.example.newdictionaries.ben;

import java.util.List;

/**
 * The dict/topics reply: one category with its topics.
 */
public class DetailsListDataModel {

    private Category category;

    public Category getCategory() {
        return category;
    }

    public static class Category {
        /**
         * The getter returns this list as is, so it may be null. GatherDataMoldel swaps null for
         * an empty list; this does not.
         */
        private List<HomeListDataModel.Topic> topics;

        public List<HomeListDataModel.Topic> getTopics() {
            return topics;
        }
    }
}
