/*
 * Read-only order record with no setters. id is an int while payNum is text, so the two identify
 * the order in different ways and cannot be swapped.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * An order the server made for a goods: its id, what is bought and the order number to pay.
 */
public class OrderForGoods {
    private int id;
    private String programName;
    private String description;
    private String payNum;

    public int getId() {
        return id;
    }

    public String getProgramName() {
        return programName;
    }

    public String getDescription() {
        return description;
    }

    public String getPayNum() {
        return payNum;
    }
}
