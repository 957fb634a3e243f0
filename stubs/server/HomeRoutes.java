/*
 * Stand-in server: the calls of the home container and side menu (MainFragment, SlindingMenuFragment).
 */
package server;

import java.util.Map;

class HomeRoutes implements StandInServer.Routes {
    private final StandInServer server;

    HomeRoutes(StandInServer server) {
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
