/*
 * Stand-in for the Baidu OCR SDK, which is not served: only the members the app calls.
 */
package com.baidu.ocr.sdk.model;

import java.util.List;

/** The recognised lines, and the service's JSON answer that carries them. */
public class GeneralResult {
    private final List<WordSimple> wordList;
    private final String jsonRes;

    public GeneralResult(List<WordSimple> wordList, String jsonRes) {
        this.wordList = wordList;
        this.jsonRes = jsonRes;
    }

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }

    /** {"log_id":…,"words_result_num":n,"words_result":[{"words":"…"},…]} */
    public String getJsonRes() {
        return jsonRes;
    }
}
