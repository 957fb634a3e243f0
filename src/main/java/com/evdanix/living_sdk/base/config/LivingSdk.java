/*
 * Keeps the module's Application and LivingConfig in static fields that init sets;
 * LivingConfigBuilder fills a single LivingConfig through chained setters and hands it out from
 * build.
 */
package com.evdanix.living_sdk.base.config;

import android.app.Application;

/**
 * The live-class module's set-up: the application and the server environment it runs against.
 */
public class LivingSdk {
    private static Application application;
    private static LivingConfig config;

    /**
     * A later call replaces both stored values, so the last init wins.
     */
    public static void init(Application application, LivingConfig config) {
        LivingSdk.application = application;
        LivingSdk.config = config;
    }

    public static class LivingConfig {
        String env;
    }

    public static class LivingConfigBuilder {
        private final LivingConfig config = new LivingConfig();

        public LivingConfigBuilder setEnv(String env) {
            config.env = env;
            return this;
        }

        public LivingConfig build() {
            // Returns the builder's own instance every time, so a setEnv made after build changes
            // the config already returned.
            return config;
        }
    }
}
