package com.example.duia.olqbank.constants;

/**
 * Question type codes (Title.type_code) the answer pages branch on.
 */
public class TitleType {
    /**
     * Boxed Integers, so callers must compare with equals, not ==, when they test a type_code.
     */
    public static final Integer TIANKONG = 6;
    public static final Integer FENLU = 8;
}
