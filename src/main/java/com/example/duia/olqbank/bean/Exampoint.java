/*
 * One row of the Exampoint table, filled by OlqbankDatabase through field names. toString gives
 * the name, for views that print the object.
 */
package com.example.duia.olqbank.bean;

/**
 * An exam point of a subject; first-level points have parent_id 0.
 */
public class Exampoint {
    private int id;
    private String name;
    private int parent_id;
    private int sku_code;
    private int subject_code;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
