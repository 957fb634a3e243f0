/* Stand-in for the maker's online-config module: keeps the environment it serves. */
package com.evdanix.onlineconfig.core;

public class OnlineConfigManager {
    private static int environment;

    public static void setEnvironment(int env) {
        environment = env;
    }
}
