package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * A daily card (and the stored daily sentence): type 0 sentence, 1 article, 2 poem, 3 history,
 * 4 riddle, 5 rest, 6 poison; activity is the history screen its 更多 opens (not stored).
 */
public class SentenceBen extends LitePalSupport {

    private String content;
    private String note;
    private String tts;
    private String picture2;
    /**
     * Format is yyyy-MM-dd, the form DateUtils.getDate gives for the daily cards.
     */
    private String dateline;
    /**
     * Defaults to 0, so a card whose type is never set counts as a sentence.
     */
    private int type;
    private String mTitle;
    /**
     * Used only on screen, to pick the history screen that 更多 opens.
     */
    private Class activity;

    /**
     * LitePal uses the no-argument constructor when it reads rows.
     */
    public SentenceBen() {
    }

    /**
     * Only dateline is set. The text fields stay null and type stays 0.
     */
    public SentenceBen(String dateline) {
        this.dateline = dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Class getActivity() {
        return activity;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }
}
