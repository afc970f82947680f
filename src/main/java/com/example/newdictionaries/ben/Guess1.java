/*
 * Same envelope as Guess, except that data holds one GuessModel instead of a list. code and time
 * are boxed, so they stay null when not set, and unboxing them then throws NullPointerException.
 */
package com.example.newdictionaries.ben;

public class Guess1 {
    private Integer code;
    /**
     * Null until setData is called, so readers of getData must handle null.
     */
    private GuessModel data;
    private String day;
    private boolean isSelect;
    private String log_id;
    private String msg;
    private Integer time;

    public Integer getCode() {
        return code;
    }

    public GuessModel getData() {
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

    public void setData(GuessModel data) {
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
