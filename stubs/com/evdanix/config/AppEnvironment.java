/* Stand-in for the maker's config module: the app type this build is, under the name the about screen uses. */
package com.evdanix.config;

import com.evdanix.constants.AppConstants;

public class AppEnvironment {
    public static final int TYPE_APPTYPE = AppConstants.APP_TYPE;
}
