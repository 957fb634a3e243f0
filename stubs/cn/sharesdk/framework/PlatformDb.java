/* Stand-in for ShareSDK's store of a signed-in platform user; it stays empty, as no sign-in completes. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.getOrDefault(key, "");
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
