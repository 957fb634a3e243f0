/*
 * Stand-in server: the calls of the home tab's per-subject panel (HomeNTopFragment): the question
 * bank's subjects, papers and user figures (exam dates from each SKU's exam days), and the next
 * live class of a SKU (from the weekly lives).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;

class HomeTopRoutes implements StandInServer.Routes {
    private final StandInServer server;
    /** Each user's record per SKU subject ("user:sku:subject"): userExamDate, userTotalNum, wrong (module -> count), papers (number -> paperDoId, pagerState). */
    private final Map<String, JsonObject> records = new HashMap<>();

    HomeTopRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/qbank/subject/list":
                return subjectList(p);
            case "/qbank/paper/yati":
            case "/qbank/paper/special":
            case "/qbank/paper/chapter":
                return papers(path.substring("/qbank/paper/".length()), p);
            case "/qbank/user/statistics":
                if (!body.isEmpty()) {
                    // A JSON object of record fields (as above) is merged into the user's record.
                    new JsonParser().parse(body).getAsJsonObject().entrySet().forEach(e -> record(p).add(e.getKey(), e.getValue()));
                }
                return statistics(p);
            case "/qbank/examDays":
                // The operator sets a SKU's exam days: a JSON array of "MM-dd".
                server.store.qbank.getAsJsonObject(p.get("sku")).add("examDays", new JsonParser().parse(body));
                return server.ok(null);
            case "/live/recent":
                return server.ok(nextLive(Integer.parseInt(p.get("sku"))));
            case "/live/room":
                return liveRoom(Integer.parseInt(p.get("id")));
            default:
                return null;
        }
    }

    /** The question bank's answer: state 0 with the data. */
    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 0);
        answer.add("data", data);
        return answer;
    }

    private JsonObject subject(Map<String, String> p) {
        JsonObject sku = server.store.qbank.getAsJsonObject(p.get("sku"));
        JsonObject subjects = sku == null ? null : sku.getAsJsonObject("subjects");
        return subjects == null ? null : subjects.getAsJsonObject(p.get("subjectId"));
    }

    private JsonObject record(Map<String, String> p) {
        return records.computeIfAbsent(p.get("userId") + ":" + p.get("sku") + ":" + p.get("subjectId"), k -> {
            JsonObject record = new JsonObject();
            record.addProperty("userExamDate", -100);
            record.addProperty("userTotalNum", 0);
            record.add("wrong", new JsonObject());
            record.add("papers", new JsonObject());
            return record;
        });
    }

    private Object subjectList(Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonObject subject = subject(p);
        if (subject != null) {
            JsonObject wrong = record(p).getAsJsonObject("wrong");
            JsonArray modules = new JsonArray();
            for (JsonElement element : subject.getAsJsonArray("modules")) {
                JsonObject module = element.getAsJsonObject().deepCopy();
                JsonElement count = wrong.get(module.get("moduleId").getAsString());
                module.addProperty("wrongNum", count == null ? 0 : count.getAsInt());
                modules.add(module);
            }
            JsonObject item = new JsonObject();
            item.add("modules", modules);
            list.add(item);
        }
        JsonObject as = new JsonObject();
        as.add("as", list);
        return data(as);
    }

    private Object papers(String kind, Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonObject subject = subject(p);
        if (subject != null) {
            JsonObject done = record(p).getAsJsonObject("papers");
            for (JsonElement element : subject.getAsJsonArray(kind)) {
                JsonObject paper = element.getAsJsonObject().deepCopy();
                JsonElement state = done.get(paper.get("paperNumber").getAsString());
                if (state != null) {
                    state.getAsJsonObject().entrySet().forEach(e -> paper.add(e.getKey(), e.getValue()));
                }
                list.add(paper);
            }
        }
        JsonObject paperList = new JsonObject();
        paperList.add("paperList", list);
        return data(paperList);
    }

    /** The user's figures, with the SKU's next exam day (09:00) as the exact and common exam date. */
    private Object statistics(Map<String, String> p) {
        JsonObject record = record(p);
        JsonObject statistics = new JsonObject();
        long exam = nextExam(server.store.qbank.getAsJsonObject(p.get("sku")));
        statistics.addProperty("accurateExamDate", exam);
        statistics.addProperty("comExamDate", exam);
        statistics.addProperty("userExamDate", record.get("userExamDate").getAsLong());
        statistics.addProperty("userTotalNum", record.get("userTotalNum").getAsInt());
        int wrong = 0;
        for (Map.Entry<String, JsonElement> e : record.getAsJsonObject("wrong").entrySet()) {
            wrong += e.getValue().getAsInt();
        }
        statistics.addProperty("userWrongNum", wrong);
        return data(statistics);
    }

    private static long nextExam(JsonObject sku) {
        if (sku == null) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        LocalDate next = null;
        for (JsonElement day : sku.getAsJsonArray("examDays")) {
            LocalDate date = MonthDay.parse("--" + day.getAsString()).atYear(today.getYear());
            date = date.isBefore(today) ? date.plusYears(1) : date;
            next = next == null || date.isBefore(next) ? date : next;
        }
        return next == null ? 0 : next.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The SKU's live class that ends next from now, with its dates and state (0 to come, 1 on now), or null. */
    private JsonObject nextLive(int sku) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject next = null;
        LocalDateTime nextEnd = null;
        for (JsonObject live : server.store.lives) {
            if (live.get("sku").getAsInt() != sku) {
                continue;
            }
            LocalDate day = now.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.of(live.get("weekday").getAsInt())));
            LocalDateTime start = day.atTime(LocalTime.parse(live.get("startTime").getAsString()));
            LocalDateTime end = day.atTime(LocalTime.parse(live.get("endTime").getAsString()));
            if (end.isBefore(now)) {
                start = start.plusWeeks(1);
                end = end.plusWeeks(1);
            }
            if (nextEnd == null || end.isBefore(nextEnd)) {
                nextEnd = end;
                next = live.deepCopy();
                next.addProperty("states", start.isAfter(now) ? 0 : 1);
                next.addProperty("startTime", start.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
                next.addProperty("endTime", end.format(DateTimeFormatter.ofPattern("HH:mm")));
            }
        }
        return next;
    }

    private String liveRoom(int id) {
        for (JsonObject live : server.store.lives) {
            if (live.get("id").getAsInt() == id) {
                JsonObject next = nextLive(live.get("sku").getAsInt());
                boolean on = next != null && next.get("id").getAsInt() == id && next.get("states").getAsInt() == 1;
                return "<html><head><title>" + live.get("title").getAsString() + "</title></head><body><h1>"
                        + live.get("title").getAsString() + "</h1><p>" + (on ? "正在直播" : "直播未开始") + "</p></body></html>";
            }
        }
        return null;
    }
}
