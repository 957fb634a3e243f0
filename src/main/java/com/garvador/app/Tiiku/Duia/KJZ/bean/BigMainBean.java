/*
 * A read-only SKU record except for subjectRelation, whose setter lets a caller swap in an edited
 * subject list. MainBean extends this class so the same JSON can be read back under another type.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

import java.util.List;

/**
 * One SKU (exam type) of the server's SKU list.
 */
public class BigMainBean {
    private int id;
    private int skuId;
    private String skuName;
    private String meiQiaId;
    /**
     * Declared as Object, so callers get no type for it and must check or cast the value before
     * use.
     */
    private Object tag;
    private String xiaoneng;
    private int groupId;
    private int topic;
    private int categoryTeacher;
    private String virtualSkuName;
    private String homeIconUrl;
    /**
     * Null until it is parsed or set. setSubjectRelation replaces the list reference and does not
     * merge with the old list.
     */
    private List<SubjectVo> subjectRelation;

    public int getId() {
        return id;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getMeiQiaId() {
        return meiQiaId;
    }

    public Object getTag() {
        return tag;
    }

    public String getXiaoneng() {
        return xiaoneng;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTopic() {
        return topic;
    }

    public int getCategoryTeacher() {
        return categoryTeacher;
    }

    public String getVirtualSkuName() {
        return virtualSkuName;
    }

    public String getHomeIconUrl() {
        return homeIconUrl;
    }

    public List<SubjectVo> getSubjectRelation() {
        return subjectRelation;
    }

    public void setSubjectRelation(List<SubjectVo> subjectRelation) {
        this.subjectRelation = subjectRelation;
    }
}
