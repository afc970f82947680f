package com.example.newdictionaries.ben;

/**
 * Envelope of the JSON replies: code, msg and the payload under data (or list).
 */
public class BaseBean<T> {

    private String code;
    private String msg;
    private T data;
    /**
     * Gson leaves whichever of data and list is missing from a reply as null.
     */
    private T list;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getList() {
        return list;
    }
}
