/*
 * One row of the TitleExampoint table, which links title_id to exampoint_id.
 */
package com.example.duia.olqbank.bean;

/**
 * Which exam point a question belongs to.
 */
public class TitleExampoint {
    private int id;
    private int title_id;
    private int exampoint_id;
}
