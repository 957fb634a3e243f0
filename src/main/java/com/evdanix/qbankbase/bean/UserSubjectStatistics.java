/*
 * Gson target for a user's counts and exam dates in one subject; the values come only from
 * parsing.
 */
package com.evdanix.qbankbase.bean;

/**
 * A user's figures for one subject: questions done and wrong, and the exam dates (ms): the exact
 * one, the user's own (-100 when unset) and the common one.
 */
public class UserSubjectStatistics {
    /**
     * The dates are long milliseconds; an absent key leaves 0, which is different from the -100
     * marker the user's own date uses.
     */
    private long accurateExamDate;
    private long userExamDate;
    private long comExamDate;
    private int userTotalNum;
    private int userWrongNum;

    public long getAccurateExamDate() {
        return accurateExamDate;
    }

    public long getUserExamDate() {
        return userExamDate;
    }

    public long getComExamDate() {
        return comExamDate;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    public int getUserWrongNum() {
        return userWrongNum;
    }
}
