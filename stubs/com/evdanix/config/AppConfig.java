/* Stand-in for the maker's config module: the app type this build is. */
package com.evdanix.config;

import com.evdanix.constants.AppConstants;

public class AppConfig {
    public static int appType = AppConstants.APP_TYPE;

    /** The crash reporter's scene tag for this app. */
    public static int sceneTag;
}
