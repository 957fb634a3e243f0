/*
 * Stand-in server: the online question bank's sync calls. It keeps each user's practice history
 * (papers, answers, answer lines), collects and wrong questions (with their answer lines) per SKU,
 * with their times, and serves the question data by title id from the question file the app ships
 * (src/main/assets/olqbank.json), its store of questions. Times asked with "since" are in seconds.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class QbankSyncRoutes implements StandInServer.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final StandInServer server;
    private final Gson gson = new Gson();
    private JsonObject questions;
    private int lastId;
    /** The stored records; each carries userId and skuCode besides the app's fields. */
    private final List<JsonObject> userPapers = new ArrayList<>(), answers = new ArrayList<>(), answerItems = new ArrayList<>(),
            collects = new ArrayList<>(), wrongs = new ArrayList<>(), wrongItems = new ArrayList<>();

    QbankSyncRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/olqbank/titles":
                return titles(p.get("ids"));
            case "/olqbank/collect/upload":
                return uploadCollects(num(p, "userId"), p.get("ids"), num(p, "type"));
            case "/olqbank/collect/list":
                return server.ok(since(collects, p, "join_time"));
            case "/olqbank/wrong/upload":
                return uploadWrongs(gson.fromJson(body, JsonObject.class));
            case "/olqbank/wrong/list": {
                List<JsonObject> titleWrong = since(wrongs, p, "join_time");
                JsonObject resInfo = new JsonObject();
                resInfo.add("titleWrong", gson.toJsonTree(titleWrong));
                resInfo.add("wrongAnswerItems", gson.toJsonTree(of(wrongItems, "answer_id", titleWrong)));
                return server.ok(resInfo);
            }
            case "/olqbank/userpaper/upload":
                return uploadUserPapers(gson.fromJson(body, JsonObject.class));
            case "/olqbank/userpaper/list": {
                List<JsonObject> page = since(userPapers, p, "begin_time").stream().limit(num(p, "pageSize")).collect(Collectors.toList());
                JsonObject resInfo = new JsonObject();
                resInfo.add("userPaper", gson.toJsonTree(page));
                resInfo.add("paperAnswer", gson.toJsonTree(of(answers, "user_paper_id", page)));
                resInfo.add("paperAnswerItem", gson.toJsonTree(of(answerItems, "user_paper_id", page)));
                return server.ok(resInfo);
            }
            default:
                return null;
        }
    }

    /** The user's records of the SKU whose time is after "since", oldest first. */
    private List<JsonObject> since(List<JsonObject> records, Map<String, String> p, String timeField) {
        long since = Long.parseLong(p.getOrDefault("since", "0"));
        return records.stream().filter(r -> r.get("userId").getAsInt() == num(p, "userId") && r.get("skuCode").getAsInt() == num(p, "skuCode")
                && seconds(r.get(timeField)) > since).sorted(Comparator.comparingLong(r -> seconds(r.get(timeField)))).collect(Collectors.toList());
    }

    /** A time in seconds: a number as it is, a yyyy-MM-dd HH:mm:ss text read in this machine's zone, else 0. */
    private static long seconds(JsonElement time) {
        if (time == null || time.isJsonNull()) {
            return 0;
        }
        try {
            return time.getAsJsonPrimitive().isNumber() ? time.getAsLong()
                    : LocalDateTime.parse(time.getAsString(), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** The records whose field names the id of one of owners. */
    private static List<JsonObject> of(List<JsonObject> records, String field, List<JsonObject> owners) {
        List<Integer> ids = owners.stream().map(o -> o.get("id").getAsInt()).collect(Collectors.toList());
        return records.stream().filter(r -> ids.contains(r.get(field).getAsInt())).collect(Collectors.toList());
    }

    private JsonObject row(String table, String field, int value) {
        for (JsonElement row : questions().getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(field).getAsInt() == value) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> rows(String table, String field, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : questions().getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(field).getAsInt() == value) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private JsonObject questions() {
        if (questions == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get("src/main/assets/olqbank.json"), StandardCharsets.UTF_8)) {
                questions = gson.fromJson(reader, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return questions;
    }

    /** The SKU of a title, by its paper; 0 for a title the store does not hold. */
    private int skuOfTitle(int titleId) {
        JsonObject title = row("Title", "id", titleId);
        return title == null ? 0 : row("Paper", "id", title.get("paper_id").getAsInt()).get("sku_code").getAsInt();
    }

    /** The titles with their papers, exam points, answer lines and the accounts; fails on an unknown id. */
    private Object titles(String ids) {
        List<JsonObject> titles = new ArrayList<>(), papers = new ArrayList<>(), items = new ArrayList<>(),
                titleExampoints = new ArrayList<>(), exampoints = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject title = row("Title", "id", Integer.parseInt(id.trim()));
            if (title == null) {
                return server.fail("没有这道题：" + id);
            }
            titles.add(title);
            JsonObject paper = row("Paper", "id", title.get("paper_id").getAsInt());
            if (!papers.contains(paper)) {
                papers.add(paper);
            }
            items.addAll(rows("Title_item", "title_id", title.get("id").getAsInt()));
            for (JsonObject link : rows("TitleExampoint", "title_id", title.get("id").getAsInt())) {
                titleExampoints.add(link);
                JsonObject point = row("Exampoint", "id", link.get("exampoint_id").getAsInt());
                for (JsonObject p = point; p != null && !exampoints.contains(p); p = row("Exampoint", "id", p.get("parent_id").getAsInt())) {
                    exampoints.add(p);
                }
            }
        }
        JsonObject resInfo = new JsonObject();
        resInfo.add("paper", gson.toJsonTree(papers));
        resInfo.add("exampoints", gson.toJsonTree(exampoints));
        resInfo.add("itemConfigs", questions().get("ItemConfig"));
        resInfo.add("parentTitles", new JsonArray());
        resInfo.add("titleExampoints", gson.toJsonTree(titleExampoints));
        resInfo.add("titleItems", gson.toJsonTree(items));
        resInfo.add("titles", gson.toJsonTree(titles));
        return server.ok(resInfo);
    }

    /** Adds (type 1) or cancels (type 0) the user's collects of the titles, stamped with the time now. */
    private Object uploadCollects(int userId, String ids, int type) {
        for (String id : ids.split(",")) {
            int titleId = Integer.parseInt(id.trim());
            int sku = skuOfTitle(titleId);
            if (sku == 0) {
                return server.fail("没有这道题：" + id);
            }
            JsonObject collect = null;
            for (JsonObject c : collects) {
                if (c.get("userId").getAsInt() == userId && c.get("title_id").getAsInt() == titleId) {
                    collect = c;
                }
            }
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("id", ++lastId);
                collect.addProperty("title_id", titleId);
                collect.addProperty("userId", userId);
                collect.addProperty("skuCode", sku);
                collects.add(collect);
            }
            collect.addProperty("is_del", type == 1 ? 0 : 1);
            collect.addProperty("join_time", LocalDateTime.now().format(TIME));
        }
        return server.ok(null);
    }

    /** Stores the records under new ids, with userId and skuCode; returns their {oldId, newId}. */
    private List<Map<String, Integer>> store(JsonArray records, List<JsonObject> into, int userId, Map<Integer, Integer> newIds) {
        List<Map<String, Integer>> results = new ArrayList<>();
        for (int i = 0; records != null && i < records.size(); i++) {
            JsonObject record = records.get(i).getAsJsonObject().deepCopy();
            Map<String, Integer> result = new HashMap<>();
            result.put("oldId", record.get("id").getAsInt());
            result.put("newId", ++lastId);
            newIds.put(result.get("oldId"), lastId);
            record.addProperty("id", lastId);
            record.addProperty("userId", userId);
            into.add(record);
            results.add(result);
        }
        return results;
    }

    /** Points field of the records at the new ids of what it named. */
    private static void renumber(List<JsonObject> records, int from, String field, Map<Integer, Integer> newIds) {
        for (JsonObject record : records.subList(from, records.size())) {
            record.addProperty(field, newIds.getOrDefault(record.get(field).getAsInt(), 0));
        }
    }

    private Object uploadWrongs(JsonObject body) {
        int userId = body.get("userId").getAsInt();
        JsonArray uploaded = body.getAsJsonArray("wrongAnswer");
        for (int i = 0; uploaded != null && i < uploaded.size(); i++) {
            int titleId = uploaded.get(i).getAsJsonObject().get("title_id").getAsInt();
            // The user's latest wrong on a title replaces the earlier one and its answer lines.
            wrongs.removeIf(w -> {
                boolean same = w.get("userId").getAsInt() == userId && w.get("title_id").getAsInt() == titleId;
                if (same) {
                    wrongItems.removeIf(item -> item.get("answer_id").getAsInt() == w.get("id").getAsInt());
                }
                return same;
            });
        }
        Map<Integer, Integer> wrongIds = new HashMap<>(), itemIds = new HashMap<>();
        int from = wrongs.size();
        JsonObject resInfo = new JsonObject();
        resInfo.add("wrongAnswerResults", gson.toJsonTree(store(uploaded, wrongs, userId, wrongIds)));
        for (JsonObject wrong : wrongs.subList(from, wrongs.size())) {
            wrong.addProperty("skuCode", wrong.get("sku_id").getAsInt());
            wrong.addProperty("sync", 1);
        }
        int fromItems = wrongItems.size();
        resInfo.add("wrongAnswerItemResults", gson.toJsonTree(store(body.getAsJsonArray("wrongAnswerItem"), wrongItems, userId, itemIds)));
        renumber(wrongItems, fromItems, "answer_id", wrongIds);
        return server.ok(resInfo);
    }

    private Object uploadUserPapers(JsonObject body) {
        int userId = body.get("userId").getAsInt();
        Map<Integer, Integer> paperIds = new HashMap<>(), answerIds = new HashMap<>(), itemIds = new HashMap<>();
        int from = userPapers.size(), fromAnswers = answers.size(), fromItems = answerItems.size();
        JsonObject resInfo = new JsonObject();
        resInfo.add("userpaperResults", gson.toJsonTree(store(body.getAsJsonArray("userPaper"), userPapers, userId, paperIds)));
        for (JsonObject paper : userPapers.subList(from, userPapers.size())) {
            JsonObject questionPaper = row("Paper", "id", paper.get("paper_id").getAsInt());
            paper.addProperty("skuCode", questionPaper == null ? 0 : questionPaper.get("sku_code").getAsInt());
        }
        resInfo.add("answerResults", gson.toJsonTree(store(body.getAsJsonArray("paperAnswer"), answers, userId, answerIds)));
        renumber(answers, fromAnswers, "user_paper_id", paperIds);
        resInfo.add("answerItemResults", gson.toJsonTree(store(body.getAsJsonArray("paperAnswerItem"), answerItems, userId, itemIds)));
        renumber(answerItems, fromItems, "user_paper_id", paperIds);
        renumber(answerItems, fromItems, "answer_id", answerIds);
        return server.ok(resInfo);
    }
}
