/*
 * Stand-in server: the calls of the home tab (HomeNFrament, HomeNTopFragment).
 */
package server;

import java.util.Map;

class HomeTabRoutes implements StandInServer.Routes {
    private final StandInServer server;

    HomeTabRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            default:
                return null;
        }
    }
}
