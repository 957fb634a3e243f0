/*
 * Stand-in server: the question bank's lists (QbankCollectListFragment, QbankErrorListFragment,
 * QbankTestRecordFragment): each user's collected questions, wrong answers and practised papers per
 * SKU and subject, by paper type and page, and taking a collect or an error off. A question the
 * operator withdraws shows as withdrawn (-1) in every list.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QbankListRoutes implements StandInServer.Routes {
    /** Each user's items by list ("collect:user:sku", ...): key, subject, type, paperId, titleId, text (records: paper fields). */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    /** Questions taken off the shelf. */
    private final Set<Integer> withdrawn = new HashSet<>();
    private int nextKey = 1;

    QbankListRoutes(StandInServer server) {
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/qbank/collect/list":
                return data("list", page(p, "collect"));
            case "/qbank/error/list":
                return data("as", page(p, "error"));
            case "/qbank/record/list":
                return data("paperList", page(p, "record"));
            case "/qbank/collect/remove":
            case "/qbank/error/remove":
                String list = path.split("/")[2];
                items(list, p).removeIf(item -> item.get("key").getAsString().equals(p.get("f")));
                return data("list", new JsonArray());
            case "/qbank/user/collects":
            case "/qbank/user/errors":
            case "/qbank/user/records":
                // The operator adds to a user's list (userId, sku, subjectId): a JSON array of items
                // (type, paperId, titleId, text; records: type and the paper's fields).
                String name = path.substring("/qbank/user/".length(), path.length() - 1);
                for (JsonElement element : new JsonParser().parse(body).getAsJsonArray()) {
                    JsonObject item = element.getAsJsonObject();
                    item.addProperty("key", nextKey++);
                    item.addProperty("subject", p.get("subjectId"));
                    lists.computeIfAbsent(name + ":" + p.get("userId") + ":" + p.get("sku"), k -> new ArrayList<>()).add(item);
                }
                return data("list", new JsonArray());
            case "/qbank/title/withdraw":
                withdrawn.add(Integer.parseInt(p.get("titleId")));
                return data("list", new JsonArray());
            default:
                return null;
        }
    }

    /** The user's list of the SKU (a). */
    private List<JsonObject> items(String list, Map<String, String> p) {
        return lists.computeIfAbsent(list + ":" + p.get("userId") + ":" + p.get("a"), k -> new ArrayList<>());
    }

    /**
     * The page d (from 1, of e items; all when e is absent) of the list's items in subject or paper
     * b whose type is one of c ("1,2,"; empty or -1 for all), as the app reads them.
     */
    private JsonArray page(Map<String, String> p, String list) {
        Set<String> types = new HashSet<>(List.of(p.getOrDefault("c", "").split(",")));
        types.remove("");
        boolean all = types.isEmpty() || types.contains("-1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items(list, p)) {
            boolean inB = item.get("subject").getAsString().equals(p.get("b"))
                    || item.has("paperId") && item.get("paperId").getAsString().equals(p.get("b"));
            if (inB && (all || types.contains(item.get("type").getAsString()))) {
                found.add(item);
            }
        }
        int size = p.containsKey("e") ? Integer.parseInt(p.get("e")) : found.size();
        int from = Math.min(found.size(), (Math.max(1, Integer.parseInt(p.getOrDefault("d", "1"))) - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject item : found.subList(from, Math.min(found.size(), from + size))) {
            page.add(list.equals("record") ? item : view(list, item));
        }
        return page;
    }

    /** A collect (a key, b text, c type, d paper, e state, f question) or an error (a, b, c, e paper, f state, g question). */
    private JsonObject view(String list, JsonObject item) {
        int state = withdrawn.contains(item.get("titleId").getAsInt()) ? -1 : 0;
        JsonObject view = new JsonObject();
        view.add("a", item.get("key"));
        view.add("b", item.get("text"));
        view.add("c", item.get("type"));
        view.add(list.equals("collect") ? "d" : "e", item.get("paperId"));
        view.addProperty(list.equals("collect") ? "e" : "f", state);
        view.add(list.equals("collect") ? "f" : "g", item.get("titleId"));
        return view;
    }

    /** The answer; an empty page comes without its list, which the lists show as their empty view. */
    private static JsonObject data(String name, JsonArray list) {
        JsonObject data = new JsonObject();
        if (list.size() > 0) {
            data.add(name, list);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 0);
        answer.add("data", data);
        return answer;
    }
}
