package com.example.newdictionaries.ben;

/**
 * A title with its html: a reading and its audio url, or a definition block.
 */
public class SpellModel {

    public String title;
    /**
     * For a reading, this holds the audio url that SpellTextView hands to its listener on a tap.
     */
    public String html;

    public SpellModel(String title, String html) {
        this.title = title;
        this.html = html;
    }
}
