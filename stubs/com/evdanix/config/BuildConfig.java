/* Stand-in for the maker's config module: the server API version this build asks for. */
package com.evdanix.config;

public class BuildConfig {
    public static final int KJZ_SERVER_VERSION = 8;
}
