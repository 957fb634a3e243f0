/* Stand-in for the maker's base config module: keeps the configuration it is given. */
package com.evdanix.base.config.core;

public class ConfigManager {
    private static Config config;

    public static void init(Config config) {
        ConfigManager.config = config;
    }

    public static class Config {
        String env;
        boolean debug, logEnabled, crashEnabled;
    }

    public static class ConfigBuilder {
        private final Config config = new Config();

        public ConfigBuilder setEnv(String env) {
            config.env = env;
            return this;
        }

        public ConfigBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public ConfigBuilder setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
            return this;
        }

        public ConfigBuilder setCrashEnabled(boolean crashEnabled) {
            config.crashEnabled = crashEnabled;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
