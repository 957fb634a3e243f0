/*
 * Static holder of the course settings; the setters overwrite process-wide fields that the getters
 * and QbankConfig later read.
 */
package com.evdanix.qbankbase.core;

/**
 * The question bank's course settings: the server environment it runs against, and the SKU and
 * subject (course) its screens show.
 */
public class QbankCourseInfo {
    private static int environment;
    private static int sku;
    private static long courseId;

    public static void setEnvironment(int env) {
        environment = env;
    }

    public static int getSku() {
        return sku;
    }

    public static void setSku(int sku) {
        QbankCourseInfo.sku = sku;
    }

    /** The chosen subject's id in the question bank. */
    public static int getCourseId() {
        // The long id is narrowed to int here, so a value outside the int range keeps only its low
        // 32 bits.
        return (int) courseId;
    }

    public static void setSubjectId(long subjectId) {
        courseId = subjectId;
    }

    /**
     * The int overload widens into the same long field, so both setters feed getCourseId.
     */
    public static void setSubjectId(int subjectId) {
        courseId = subjectId;
    }
}
