package com.example.newdictionaries.ben;

/**
 * The dict/detail reply: the detail of one topic.
 */
public class DetailsIds {

    /**
     * Uses the list's Topic type for the one topic; the getter may return null.
     */
    private HomeListDataModel.Topic detail;

    public HomeListDataModel.Topic getDetail() {
        return detail;
    }
}
