package com.example.newdictionaries.ben;

import java.util.List;

/**
 * The events of one day, and whether its group is expanded.
 */
public class ThisDay {

    private String day;
    /**
     * Null until setData is called.
     */
    private List<ThisDayModel> data;
    /**
     * Public and false until set, so each day's group starts collapsed.
     */
    public boolean isSelect;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<ThisDayModel> getData() {
        return data;
    }

    public void setData(List<ThisDayModel> data) {
        this.data = data;
    }
}
