package com.example.newdictionaries.ben;

import java.io.Serializable;

/**
 * A sense or phrase of an English word: its group key (tpye), group title (tpye1), the phrase and
 * its meaning.
 */
public class ListBen implements Serializable {

    /**
     * There is no serialVersionUID. Changing any field changes the computed one, so a serialized
     * copy from another build will not read back.
     */
    private String tpye;
    private String tpye1;
    private String danCi;
    private String shiYi;

    public String getTpye() {
        return tpye;
    }

    public String getTpye1() {
        return tpye1;
    }

    public String getDanCi() {
        return danCi;
    }

    public String getShiYi() {
        return shiYi;
    }
}
