/*
 * Holds one response envelope: a code, message, log id, time and day, a list of GuessModel items
 * and an isSelect flag. Every accessor reads or writes its field directly.
 */
package com.example.newdictionaries.ben;

import java.util.List;

public class Guess {
    /**
     * code and time are boxed Integers, so they stay null when not set, and unboxing them then
     * throws NullPointerException.
     */
    private Integer code;
    private List<GuessModel> data;
    private String day;
    /**
     * The only field whose getter drops the get prefix; setSelect and isSelect both work on it.
     */
    private boolean isSelect;
    private String log_id;
    private String msg;
    private Integer time;

    public Integer getCode() {
        return code;
    }

    public List<GuessModel> getData() {
        return data;
    }

    public String getDay() {
        return day;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTime() {
        return time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<GuessModel> data) {
        this.data = data;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
