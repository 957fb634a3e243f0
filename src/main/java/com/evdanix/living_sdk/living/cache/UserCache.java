/*
 * Holds the signed-in user's id, fixed when the object is built.
 */
package com.evdanix.living_sdk.living.cache;

/**
 * The signed-in user the live class runs for.
 */
public class UserCache {
    private final int userId;

    public UserCache(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
