/*
 * isCheck is the only writable field and is false by default, so a subject stays hidden until
 * setCheck(true) is called, unless the parsed data sets it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * One subject of a SKU (its entry in BigMainBean.subjectRelation), and whether the home tab shows it.
 */
public class SubjectVo {
    private int subjectId;
    private int tikuSubjectId;
    private String subjectTypeName;
    private boolean isCheck;

    public int getSubjectId() {
        return subjectId;
    }

    public int getTikuSubjectId() {
        return tikuSubjectId;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
