/*
 * Stand-in server: the calls of the home tab's per-subject panel (HomeNTopFragment).
 */
package server;

import java.util.Map;

class HomeTopRoutes implements StandInServer.Routes {
    private final StandInServer server;

    HomeTopRoutes(StandInServer server) {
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
