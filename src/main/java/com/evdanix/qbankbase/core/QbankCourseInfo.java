package com.evdanix.qbankbase.core;

/**
 * The question bank's course settings: the server environment it runs against.
 */
public class QbankCourseInfo {
    private static int environment;

    public static void setEnvironment(int env) {
        environment = env;
    }
}
