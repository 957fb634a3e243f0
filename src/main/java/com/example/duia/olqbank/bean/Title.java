/*
 * One row of the Title table, filled by OlqbankDatabase. It is Serializable, so it can travel in
 * an Intent or a Bundle. type_code is compared against the TitleType codes, and a choice left
 * unset stays null.
 */
package com.example.duia.olqbank.bean;

import java.io.Serializable;

/**
 * A question of a paper: its text (des), type and the four choices.
 */
public class Title implements Serializable {
    private int id;
    private int paper_id;
    private int type_code;
    private String des;
    private String itemA;
    private String itemB;
    private String itemC;
    private String itemD;

    public int getId() {
        return id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public int getType_code() {
        return type_code;
    }

    public String getDes() {
        return des;
    }

    public String getItemA() {
        return itemA;
    }

    public String getItemB() {
        return itemB;
    }

    public String getItemC() {
        return itemC;
    }

    public String getItemD() {
        return itemD;
    }
}
