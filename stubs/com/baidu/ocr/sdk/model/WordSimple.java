/*
 * Stand-in for the Baidu OCR SDK, which is not served: only the members the app calls.
 */
package com.baidu.ocr.sdk.model;

/** One recognised line of text. */
public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
