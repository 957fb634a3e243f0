/*
 * Keeps one process-wide instance, created at class load, that holds the current UserCache.
 * LivingSDKActivity replaces the user on every start, so the live class started last decides the
 * user.
 */
package com.evdanix.living_sdk.living.cache;

/**
 * What the live class keeps while it runs: the signed-in user, or null when nobody is signed in.
 */
public class LivingCache {
    private static final LivingCache instance = new LivingCache();
    private UserCache userCache;

    public static LivingCache getInstance() {
        return instance;
    }

    public UserCache getUserCache() {
        return userCache;
    }

    public void setUserCache(UserCache userCache) {
        this.userCache = userCache;
    }
}
