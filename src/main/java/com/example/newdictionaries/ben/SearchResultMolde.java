package com.example.newdictionaries.ben;

import java.util.List;

/**
 * The lines read from a photo: words_result, one entry per line.
 */
public class SearchResultMolde {

    public long log_id;
    public int words_result_num;
    /**
     * Public and filled from the reply. SearchDialog shows the lines in this list's order.
     */
    public List<WordsResultBean> words_result;

    public static class WordsResultBean {
        public String words;
    }
}
