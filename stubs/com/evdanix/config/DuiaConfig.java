/* Stand-in for the maker's config module: the app type this build is, under the names its callers use. */
package com.evdanix.config;

import com.evdanix.constants.AppConstants;

public class DuiaConfig {
    public static final int APP_TYPE = AppConstants.APP_TYPE;
    public static int appType = AppConstants.APP_TYPE;
    public static int type = AppConstants.APP_TYPE;
}
