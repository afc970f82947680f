/*
 * Wraps an idiom query reply in a code and a ResultDTO. ResultDTO holds candidate words with a
 * selected flag, a key, a redirect flag and four string lists. candidate and the scalar fields
 * come back as stored, possibly null.
 */
package com.example.newdictionaries.ben;

import java.util.ArrayList;
import java.util.List;

/**
 * Idiom query response. The four position lists give an empty list when absent.
 */
public class IdiomQueryModel {

    /**
     * Boxed, so code is null when not set, and unboxing it to int then throws
     * NullPointerException.
     */
    private Integer code;
    /**
     * Null when not set; the null-to-empty rule of the list getters applies only inside ResultDTO,
     * not here.
     */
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

    public static class ResultDTO {
        private List<CandidateDTO> candidate;
        private List<String> fourData;
        private String key;
        private List<String> oneData;
        private Boolean redirect;
        private List<String> threeData;
        private List<String> twoData;

        public List<CandidateDTO> getCandidate() {
            // Has no null guard, unlike the four string-list getters, so callers must check for
            // null before iterating.
            return candidate;
        }

        public List<String> getFourData() {
            // Each call with a null field builds a new empty list and does not store it, so adding
            // to that list changes nothing held by the object.
            return fourData == null ? new ArrayList<>() : fourData;
        }

        public String getKey() {
            return key;
        }

        public List<String> getOneData() {
            return oneData == null ? new ArrayList<>() : oneData;
        }

        public Boolean getRedirect() {
            // Boxed Boolean, so a check such as if (getRedirect()) throws NullPointerException
            // when redirect was never set.
            return redirect;
        }

        public List<String> getThreeData() {
            return threeData == null ? new ArrayList<>() : threeData;
        }

        public List<String> getTwoData() {
            return twoData == null ? new ArrayList<>() : twoData;
        }

        public void setCandidate(List<CandidateDTO> candidate) {
            this.candidate = candidate;
        }

        public void setFourData(List<String> fourData) {
            this.fourData = fourData;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setOneData(List<String> oneData) {
            this.oneData = oneData;
        }

        public void setRedirect(Boolean redirect) {
            this.redirect = redirect;
        }

        public void setThreeData(List<String> threeData) {
            this.threeData = threeData;
        }

        public void setTwoData(List<String> twoData) {
            this.twoData = twoData;
        }

        public static class CandidateDTO {
            private Boolean selected;
            private String word;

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
    }
}
