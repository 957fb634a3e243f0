/*
 * Stand-in for the maker's constants module. The vendor keys are left blank: they are the
 * vendors' secrets, and every vendor service here is a stand-in.
 */
package com.evdanix.constants;

public class AppConstants {
    public static final int APP_TYPE = 15;
    public static final String BUGLY_ID = "";
    public static final String MOB_APP_KEY = "";
    public static final String MOB_APP_SECRET = "";
    public static final String FEEDBACK_APP_KEY = "";
    public static final String FEEDBACK_APP_SECRET = "";
    public static final int CRASH_SCENE_TEST = 1;
    public static final int CRASH_SCENE_RELEASE = 2;
}
