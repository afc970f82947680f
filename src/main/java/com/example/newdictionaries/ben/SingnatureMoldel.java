/*
 * Holds a nested result made of a numeric code and a ResultDTO, which in turn carries candidate
 * words, one CyDataDTO record, three string lists and a key. Every class here is a plain mutable
 * bean: fields start as null, setters store whatever reference they are given, and getters hand
 * back that same reference. A list read from one place and changed elsewhere therefore changes
 * here too. No method validates, copies or derives a value, so callers must check each field for
 * null before using it.
 */
package com.example.newdictionaries.ben;

import java.util.List;

/**
 * Top-level wrapper where code and result are independent: nothing ties a particular code value to
 * result being present, so callers should test result for null on its own.
 */
public class SingnatureMoldel {

    /**
     * Boxed Integer, so it stays null when never set, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer code;
    private ResultDTO result;

    public Integer getCode() {
        return code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer SingnatureMoldel instance and
     * attached to one afterwards with setResult.
     */
    public static class ResultDTO {

        /**
         * Each CandidateDTO pairs a word with a selected flag; the list may be null or empty, and
         * its order is kept exactly as stored.
         */
        private List<CandidateDTO> candidate;
        private CyDataDTO cyData;
        /**
         * jlData, jlHardData and jlSimpleData are three separate string lists with no link
         * enforced between them, and nothing keeps them in step with the normal, hard and simple
         * lists inside CyDataDTO.
         */
        private List<String> jlData;
        private List<String> jlHardData;
        private List<String> jlSimpleData;
        private String key;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this object.
         */
        public List<CandidateDTO> getCandidate() {
            return candidate;
        }

        public CyDataDTO getCyData() {
            return cyData;
        }

        public List<String> getJlData() {
            return jlData;
        }

        public List<String> getJlHardData() {
            return jlHardData;
        }

        public List<String> getJlSimpleData() {
            return jlSimpleData;
        }

        public String getKey() {
            return key;
        }

        public void setCandidate(List<CandidateDTO> candidate) {
            this.candidate = candidate;
        }

        public void setCyData(CyDataDTO cyData) {
            this.cyData = cyData;
        }

        public void setJlData(List<String> jlData) {
            this.jlData = jlData;
        }

        public void setJlHardData(List<String> jlHardData) {
            this.jlHardData = jlHardData;
        }

        public void setJlSimpleData(List<String> jlSimpleData) {
            this.jlSimpleData = jlSimpleData;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * A word with a tri-state flag, since selected may be true, false or null.
         */
        public static class CandidateDTO {

            private Boolean selected;
            private String word;

            /**
             * Returns a Boolean, so writing if (getSelected()) throws NullPointerException when
             * the flag was never set; Boolean.TRUE.equals(getSelected()) avoids that.
             */
            public Boolean getSelected() {
                return selected;
            }

            public String getWord() {
                return word;
            }

            public void setSelected(Boolean selected) {
                this.selected = selected;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Flat record for one word with many string attributes. The numbered groups py1 to py4 and
         * zi1 to zi4 are four independent fields each, not an array, so code that walks them must
         * name every field.
         */
        public static class CyDataDTO {

            /**
             * id and jl_id are both boxed and nullable, and nothing in the class relates one to
             * the other.
             */
            private Integer id;
            private String word;
            private String pinyin;
            /**
             * normal, hard and simple are held exactly as given and may be null as well as empty.
             */
            private List<String> normal;
            private List<String> hard;
            private List<String> simple;
            private String py1;
            private String py2;
            private String py3;
            private String py4;
            private String zi1;
            private String zi2;
            private String zi3;
            private String zi4;
            private String firstPy;
            private String lastPy;
            private String abbreviation;
            private String baiduPy;
            /**
             * Boxed Boolean, so null, true and false are three distinct states here.
             */
            private Boolean different;
            private String explanation;
            private String derivation;
            private String example;
            private String firstZi;
            private String lastZi;
            private Integer jl_id;

            public Integer getId() {
                return id;
            }

            public String getWord() {
                return word;
            }

            public String getPinyin() {
                return pinyin;
            }

            public List<String> getNormal() {
                return normal;
            }

            public List<String> getHard() {
                return hard;
            }

            public List<String> getSimple() {
                return simple;
            }

            public String getPy1() {
                return py1;
            }

            public String getPy2() {
                return py2;
            }

            public String getPy3() {
                return py3;
            }

            public String getPy4() {
                return py4;
            }

            public String getZi1() {
                return zi1;
            }

            public String getZi2() {
                return zi2;
            }

            public String getZi3() {
                return zi3;
            }

            public String getZi4() {
                return zi4;
            }

            public String getFirstPy() {
                return firstPy;
            }

            public String getLastPy() {
                return lastPy;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public String getBaiduPy() {
                return baiduPy;
            }

            public Boolean getDifferent() {
                return different;
            }

            public String getExplanation() {
                return explanation;
            }

            public String getDerivation() {
                return derivation;
            }

            public String getExample() {
                return example;
            }

            public String getFirstZi() {
                return firstZi;
            }

            public String getLastZi() {
                return lastZi;
            }

            public Integer getJl_id() {
                return jl_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * show up through getNormal.
             */
            public void setNormal(List<String> normal) {
                this.normal = normal;
            }

            public void setHard(List<String> hard) {
                this.hard = hard;
            }

            public void setSimple(List<String> simple) {
                this.simple = simple;
            }

            public void setPy1(String py1) {
                this.py1 = py1;
            }

            public void setPy2(String py2) {
                this.py2 = py2;
            }

            public void setPy3(String py3) {
                this.py3 = py3;
            }

            public void setPy4(String py4) {
                this.py4 = py4;
            }

            public void setZi1(String zi1) {
                this.zi1 = zi1;
            }

            public void setZi2(String zi2) {
                this.zi2 = zi2;
            }

            public void setZi3(String zi3) {
                this.zi3 = zi3;
            }

            public void setZi4(String zi4) {
                this.zi4 = zi4;
            }

            public void setFirstPy(String firstPy) {
                this.firstPy = firstPy;
            }

            public void setLastPy(String lastPy) {
                this.lastPy = lastPy;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public void setBaiduPy(String baiduPy) {
                this.baiduPy = baiduPy;
            }

            public void setDifferent(Boolean different) {
                this.different = different;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public void setDerivation(String derivation) {
                this.derivation = derivation;
            }

            public void setExample(String example) {
                this.example = example;
            }

            public void setFirstZi(String firstZi) {
                this.firstZi = firstZi;
            }

            public void setLastZi(String lastZi) {
                this.lastZi = lastZi;
            }

            /**
             * Like every setter in these classes, accepts null and simply overwrites the previous
             * value.
             */
            public void setJl_id(Integer jl_id) {
                this.jl_id = jl_id;
            }
        }
    }
}
