/*
 * Gson target for the error-list response; unlike CollectListVo, the array is keyed as and the
 * items have no d field.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

/**
 * A page of the user's wrongly answered questions.
 */
public class ErrorListVo {
    /**
     * Stays null if the as key is absent from the response.
     */
    private List<ErrorListItem> as;

    public List<ErrorListItem> getAs() {
        return as;
    }

    /** A wrong answer: a its key, b the question's text, c the paper type, e the paper, f -1 when withdrawn, g the question. */
    public static class ErrorListItem {
        public int a;
        public String b;
        public int c;
        public int e;
        public int f;
        public int g;
    }
}
