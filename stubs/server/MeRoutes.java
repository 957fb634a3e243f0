/*
 * Stand-in server: the calls of the me tab (its counts from the lessons the user finished and the
 * replies to the user's posts) and the online-config params.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MeRoutes implements StandInServer.Routes {
    /** A lesson a user finished in an exam (SKU), and the day. */
    static class Learn {
        int userId, skuId, lessonId;
        LocalDate day;
    }

    private final StandInServer server;
    private List<Learn> learns;
    /** The online-config params; a POST of a JSON object sets some. */
    private final Map<String, String> onlineConfig = new HashMap<>();

    MeRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/me/learn":
                learn(num(p, "userId"), num(p, "skuId"), num(p, "lessonId"), LocalDate.now());
                return server.ok(finished(num(p, "userId"), num(p, "skuId")));
            case "/me/weekLearns":
                return server.ok(weekLearns(num(p, "userId"), num(p, "skuId")));
            case "/me/finishedNum":
                return server.ok(finished(num(p, "userId"), num(p, "skuId")));
            case "/me/replyRedDot":
                return server.ok(repliesTo(p));
            case "/onlineconfig/params":
                if (!body.isEmpty()) {
                    for (Map.Entry<String, JsonElement> param : new Gson().fromJson(body, JsonObject.class).entrySet()) {
                        onlineConfig.put(param.getKey(), param.getValue().getAsString());
                    }
                }
                return server.ok(onlineConfig);
            default:
                return null;
        }
    }

    private void learn(int userId, int skuId, int lessonId, LocalDate day) {
        Learn learn = new Learn();
        learn.userId = userId;
        learn.skuId = skuId;
        learn.lessonId = lessonId;
        learn.day = day;
        learns().add(learn);
    }

    /** How many different lessons of the exam the user finished. */
    private int finished(int userId, int skuId) {
        Set<Integer> lessons = new HashSet<>();
        for (Learn learn : learns()) {
            if (learn.userId == userId && learn.skuId == skuId) {
                lessons.add(learn.lessonId);
            }
        }
        return lessons.size();
    }

    /** For each day of this week, Monday first, whether the user finished a lesson of the exam. */
    private boolean[] weekLearns(int userId, int skuId) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        boolean[] days = new boolean[7];
        for (Learn learn : learns()) {
            long day = learn.day.toEpochDay() - monday.toEpochDay();
            if (learn.userId == userId && learn.skuId == skuId && day >= 0 && day < 7) {
                days[(int) day] = true;
            }
        }
        return days;
    }

    /** How many replies other users wrote to the user's posts in the groups asked for (the forum's lists). */
    private int repliesTo(Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        q.put("pageIndex", "1");
        q.put("pageSize", String.valueOf(Integer.MAX_VALUE / 2));
        Set<Long> mine = new HashSet<>();
        for (JsonElement row : rows(q)) {
            mine.add(row.getAsJsonObject().get("id").getAsLong());
        }
        int count = 0;
        for (StandInServer.Account account : server.store.users) {
            if (!String.valueOf(account.id).equals(p.get("userId"))) {
                q.put("userId", String.valueOf(account.id));
                q.put("which", "replies");
                for (JsonElement row : rows(q)) {
                    count += mine.contains(row.getAsJsonObject().get("id").getAsLong()) ? 1 : 0;
                }
            }
        }
        return count;
    }

    /** The forum's list of the user's posts, or of the replies when q's "which" says so. */
    private Iterable<JsonElement> rows(Map<String, String> q) {
        String which = q.getOrDefault("which", "topics");
        return ((JsonObject) server.route("/forum/user/" + which, q, "")).getAsJsonArray("resInfo");
    }

    /**
     * The seed, made on the first call, for the first accounts: user 1 finished four lessons of exam
     * 1 (today, the two days before and a week before), user 2 one lesson today.
     */
    private List<Learn> learns() {
        if (learns == null) {
            learns = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (int n = 0; n < 4; n++) {
                learn(1, 1, n + 1, today.minusDays(n < 3 ? n : 7));
            }
            learn(2, 1, 1, today);
        }
        return learns;
    }
}
