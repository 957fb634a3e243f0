/*
 * Stand-in for ShareSDK's store of a signed-in platform user: a key it does not hold reads as null.
 * It stays empty, as no sign-in completes, unless a test's own call puts a value in it.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    public String getUserIcon() {
        return get("icon");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
