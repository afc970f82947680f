package com.example.newdictionaries.ben;

import java.util.List;

/**
 * One group of the look-up data files: its title and its rows.
 */
public class ConditionBen {

    public String title;
    /**
     * The field name must match the key in the data files, because Gson maps by name.
     */
    private List<ConditionData> json;

    public List<ConditionData> getJson() {
        return json;
    }
}
