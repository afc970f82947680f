/*
 * Carries one composition record for a list that mixes row kinds: counts, grade, genre, title,
 * dates and a URL, plus an optional native express ad. It is Serializable, so the object can go
 * through Java serialization, and it implements MultiItemEntity, so the list adapter picks a
 * layout from type via getItemType. Every getter and setter passes its field through unchanged,
 * with no defaults or validation.
 */
package com.example.newdictionaries.ben;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.Serializable;

public class CompositionBean implements Serializable, MultiItemEntity {
    public static final int HEAD = 0;
    public static final int BODE = 1;
    /**
     * Starts as HEAD; getItemType and getType both return this one field, so a setType call
     * changes the layout the adapter chooses for the row.
     */
    public int type = HEAD;//列表条目类型
    /**
     * Null until setAd is called.
     */
    private TTNativeExpressAd ad;
    /**
     * Typed as Object so it can hold a value of any type; callers must check the runtime type
     * before using it.
     */
    private Object assess_score;
    /**
     * Boxed Integer fields such as this one stay null when no value was set, and unboxing one into
     * an int then throws NullPointerException.
     */
    private Integer collectcount;
    private String datepublished;
    private String description;
    private String genre;
    private String grade;
    private Integer index;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs a parse first.
     */
    private String wordcount;
    /**
     * Object-typed like assess_score and score, so readers must check the runtime type before use.
     */
    private Object introduce;
    private Object introduceImage;
    private String locsign;
    /**
     * readcount, thumbupcount and index follow the same null rule as collectcount.
     */
    private Integer readcount;
    private Object score;
    private Integer thumbupcount;
    private String title;
    private String updatetime;
    private String url;

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public Object getAssess_score() {
        return assess_score;
    }

    public Integer getCollectcount() {
        return collectcount;
    }

    public String getDatepublished() {
        return datepublished;
    }

    public String getDescription() {
        return description;
    }

    public String getGenre() {
        return genre;
    }

    public String getGrade() {
        return grade;
    }

    public Integer getIndex() {
        return index;
    }

    public Object getIntroduce() {
        return introduce;
    }

    public Object getIntroduceImage() {
        return introduceImage;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getLocsign() {
        return locsign;
    }

    public Integer getReadcount() {
        return readcount;
    }

    public Object getScore() {
        return score;
    }

    public Integer getThumbupcount() {
        return thumbupcount;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getWordcount() {
        return wordcount;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setAssess_score(Object assess_score) {
        this.assess_score = assess_score;
    }

    public void setCollectcount(Integer collectcount) {
        this.collectcount = collectcount;
    }

    public void setDatepublished(String datepublished) {
        this.datepublished = datepublished;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setIntroduce(Object introduce) {
        this.introduce = introduce;
    }

    public void setIntroduceImage(Object introduceImage) {
        this.introduceImage = introduceImage;
    }

    public void setLocsign(String locsign) {
        this.locsign = locsign;
    }

    public void setReadcount(Integer readcount) {
        this.readcount = readcount;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public void setThumbupcount(Integer thumbupcount) {
        this.thumbupcount = thumbupcount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }
}
