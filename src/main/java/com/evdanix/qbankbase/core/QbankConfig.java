/*
 * Singleton view of QbankCourseInfo's static settings; it stores nothing, so each getter returns
 * the value current at call time.
 */
package com.evdanix.qbankbase.core;

/**
 * The question bank's current SKU and subject codes, as the list calls send them (from QbankCourseInfo).
 */
public class QbankConfig {
    private static final QbankConfig instance = new QbankConfig();

    public static QbankConfig getInstance() {
        return instance;
    }

    public int getSkuCode() {
        return QbankCourseInfo.getSku();
    }

    public int getSubjectCode() {
        // Passes through the int form of the course id.
        return QbankCourseInfo.getCourseId();
    }
}
