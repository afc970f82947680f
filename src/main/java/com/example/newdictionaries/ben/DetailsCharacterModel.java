/*
 * Holds one character entry's text fields, two SpellModel lists, a pinyin string and a size. Most
 * setters store their value unchanged. setContent and setMiyu first strip two fixed boilerplate
 * phrases, so their getters return cleaned text.
 */
package com.example.newdictionaries.ben;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class DetailsCharacterModel {

    private String bihua;
    private String bishun;
    private String bushou;
    private String content;
    private String miyu;
    private String title;
    private String wubi;
    private String shengyin;
    private ArrayList<SpellModel> d;
    private ArrayList<SpellModel> pinyins;
    private String pinyin;
    private int size;

    public String getBihua() {
        return bihua;
    }

    public String getBishun() {
        return bishun;
    }

    public String getBushou() {
        return bushou;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<SpellModel> getD() {
        return d;
    }

    public String getMiyu() {
        return miyu;
    }

    public String getPinyin() {
        return pinyin;
    }

    public ArrayList<SpellModel> getPinyins() {
        return pinyins;
    }

    public String getShengyin() {
        return shengyin;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getWubi() {
        return wubi;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }

    public void setBishun(String bishun) {
        this.bishun = bishun;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }

    public void setContent(String content) {
        // Logs the raw text before cleaning, so the log shows the phrases that are about to be
        // removed.
        LogUtils.d(content);
        // replaceAll treats each phrase as a regular expression, but neither contains regex
        // metacharacters, so each is matched literally and every occurrence is removed; for
        // example "X贡献释义" becomes "X". A null argument throws NullPointerException here.
        content = content.replaceAll("贡献释义", "").replaceAll("内容来自网友贡献并经过权威书籍校验，百度提供平台技术服务。", "");
        this.content = content;
    }

    public void setD(ArrayList<SpellModel> d) {
        this.d = d;
    }

    public void setMiyu(String miyu) {
        // Same stripping as setContent but without logging; a null miyu also throws
        // NullPointerException.
        this.miyu = miyu.replaceAll("贡献释义", "").replaceAll("内容来自网友贡献并经过权威书籍校验，百度提供平台技术服务。", "");
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyins(ArrayList<SpellModel> pinyins) {
        this.pinyins = pinyins;
    }

    public void setShengyin(String shengyin) {
        this.shengyin = shengyin;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWubi(String wubi) {
        this.wubi = wubi;
    }
}
