/*
 * One row of the ParentTitle table, with no accessors.
 */
package com.example.duia.olqbank.bean;

/**
 * The shared text of a group of questions.
 */
public class ParentTitle {
    private int id;
    private String des;
}
