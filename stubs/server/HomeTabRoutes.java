/*
 * Stand-in server: the calls of the home tab (HomeNFrament, HomeNTopFragment).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class HomeTabRoutes implements StandInServer.Routes {
    private final StandInServer server;

    HomeTabRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/home/eliteTopic":
                return server.ok(eliteTopic(list(p, "topics"), Integer.parseInt(p.get("page"))));
            case "/home/answerTopic":
                return server.ok(answerTopic(list(p, "topics")));
            case "/home/courseList":
                return server.ok(list(p, "courses"));
            case "/home/courses":
                // The operator sets a SKU's courses: a JSON array of courses.
                sku(p).add("courses", new JsonParser().parse(body));
                return server.ok(null);
            case "/home/banner":
                JsonElement banner = "1".equals(p.get("type")) ? sku(p).get("banner") : null;
                return banner == null ? server.fail("没有广告") : server.ok(banner);
            case "/home/inspiration":
                return server.ok(list(p, "inspiration"));
            default:
                // HomeNTopFragment's calls
                return null;
        }
    }

    /** The home tab's store of the SKU the request names (empty when it has none). */
    private JsonObject sku(Map<String, String> p) {
        JsonObject home = server.store.home == null ? null : server.store.home.getAsJsonObject(p.get("sku"));
        return home == null ? new JsonObject() : home;
    }

    private List<JsonObject> list(Map<String, String> p, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = sku(p).getAsJsonArray(name);
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.get(i).getAsJsonObject());
        }
        return list;
    }

    /** The elite topics one to a page, in turn: after the last page comes the first again. */
    private List<JsonObject> eliteTopic(List<JsonObject> topics, int page) {
        List<JsonObject> elite = topics.stream().filter(t -> t.has("elite") && t.get("elite").getAsBoolean()).collect(Collectors.toList());
        return elite.isEmpty() ? elite : List.of(elite.get(Math.floorMod(page - 1, elite.size())));
    }

    /** The other topics in two groups: the four most replied, and the four newest. */
    private List<List<JsonObject>> answerTopic(List<JsonObject> topics) {
        List<JsonObject> others = topics.stream().filter(t -> !t.has("elite") || !t.get("elite").getAsBoolean()).collect(Collectors.toList());
        Comparator<JsonObject> replies = Comparator.comparingInt(t -> t.get("replyNum").getAsInt());
        Comparator<JsonObject> ids = Comparator.comparingLong(t -> t.get("id").getAsLong());
        return List.of(others.stream().sorted(replies.reversed()).limit(4).collect(Collectors.toList()),
                others.stream().sorted(ids.reversed()).limit(4).collect(Collectors.toList()));
    }
}
