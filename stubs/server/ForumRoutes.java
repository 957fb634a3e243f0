/*
 * Stand-in server: the calls of the forum: the user's posts, replies and stored posts (the me tab's pages and the discussion area).
 */
package server;

import java.util.Map;

class ForumRoutes implements StandInServer.Routes {
    private final StandInServer server;

    ForumRoutes(StandInServer server) {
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
