/*
 * Callback pair: succeed carries a payload and message, error a message.
 */
package com.example.newdictionaries.http;

public interface RequestResultListener<T> {
    void succeed(T tempModel, String msg);

    void error(String msg);
}
