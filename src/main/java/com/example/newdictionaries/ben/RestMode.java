/*
 * LitePal-backed record holding a riddle, its answer and a date line as plain Strings; the
 * accessors read and write them directly, with no checks or conversion.
 */
package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

public class RestMode extends LitePalSupport {

    private String answer;

    private String dateline;

    private String riddle;


    public String getAnswer() {
        return answer;
    }

    public String getDateline() {
        return dateline;
    }

    public String getRiddle() {
        return riddle;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setRiddle(String riddle) {
        this.riddle = riddle;
    }

}
