/*
 * Stand-in server: the calls of the me tab, its post pages and the discussion area (forum).
 */
package server;

import java.util.Map;

class MeRoutes implements StandInServer.Routes {
    private final StandInServer server;

    MeRoutes(StandInServer server) {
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
