/*
 * Gson target for a paper-list response: the outer object holds paperList, and each item's fields
 * are set only by parsing and read through getters by the adapters and screens.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

/**
 * A list of papers of a subject, with the user's state on each.
 */
public class PaperList {
    /**
     * getPaperList returns this field unchanged, so a missing key gives null, not an empty list.
     */
    private List<PaperListItem> paperList;

    public List<PaperListItem> getPaperList() {
        return paperList;
    }

    /** A paper: its name and number, its questions (paramC) and points (paramD), the user's try and state. */
    public static class PaperListItem {
        private String paperName;
        private int paramC;
        private int paramD;
        private int paperNumber;
        private int paperDoId;
        private int pagerState;

        public String getPaperName() {
            return paperName;
        }

        public int getParamC() {
            return paramC;
        }

        public int getParamD() {
            return paramD;
        }

        public int getPaperNumber() {
            return paperNumber;
        }

        public int getPaperDoId() {
            return paperDoId;
        }

        public int getPagerState() {
            return pagerState;
        }
    }
}
