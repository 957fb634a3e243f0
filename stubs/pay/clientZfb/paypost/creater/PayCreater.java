/* Stand-in for the maker's pay module: keeps the payment settings it is given. */
package pay.clientZfb.paypost.creater;

/**
 * Setters fill one config; build returns that same object; init keeps it statically.
 */
public class PayCreater {
    private static PayConfig config;

    public static void init(PayConfig config) {
        PayCreater.config = config;
    }

    public static class PayConfig {
        String apiEnv, appId, deviceId;
    }

    public static class PayBuilder {
        private final PayConfig config = new PayConfig();

        public PayBuilder setApi_env(String apiEnv) {
            config.apiEnv = apiEnv;
            return this;
        }

        public PayBuilder setAppID(String appId) {
            config.appId = appId;
            return this;
        }

        public PayBuilder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public PayConfig build() {
            return config;
        }
    }
}
