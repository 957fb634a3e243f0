/*
 * Stand-in server: the local question bank's calls. The advertisement of a SKU's question bank home
 * (by place: position and type), with its picture; and the questions users ask a teacher about a
 * title, kept in order (a POST of a JSON object to /olqbank/advertisement sets a SKU's ad).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OlqbankRoutes implements StandInServer.Routes {
    private final StandInServer server;
    /** The ads by "sku:position:type". */
    private final Map<String, JsonObject> ads = new HashMap<>();
    /** The questions asked, in order. */
    private final List<JsonObject> questions = new ArrayList<>();

    OlqbankRoutes(StandInServer server) {
        this.server = server;
        ads.put("1:2:2", ad(1, "汉语言文学题库 冲刺班"));
        ads.put("2:2:2", ad(2, "学前教育题库 冲刺班"));
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        if (path.startsWith("/olqbank/ad/") && path.endsWith(".png")) {
            return HomeRoutes.picture(Integer.parseInt(path.replaceAll("\\D", "")), 640, 200);
        }
        switch (path) {
            case "/olqbank/advertisement": {
                String key = p.get("skuCode") + ":" + p.get("position") + ":" + p.get("type");
                if (!body.isEmpty()) {
                    ads.put(key, new Gson().fromJson(body, JsonObject.class));
                }
                // A SKU with no ad there answers an empty object.
                return ads.getOrDefault(key, new JsonObject());
            }
            case "/olqbank/question/send":
                return send(p);
            case "/olqbank/question/list":
                return server.ok(asked(p.get("userId")));
            default:
                return null;
        }
    }

    private static JsonObject ad(int sku, String title) {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", title);
        ad.addProperty("image", "https://qbank.api.example/olqbank/ad/" + sku + ".png");
        return ad;
    }

    /** Keeps a question for the teacher of its role and topic; a question needs its text. */
    private JsonObject send(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return server.fail("问题内容不能为空");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", questions.size() + 1);
        for (String key : new String[]{"userId", "artificialRole", "topicId", "body", "source", "type"}) {
            question.addProperty(key, p.getOrDefault(key, ""));
        }
        question.addProperty("content", content);
        question.addProperty("time", System.currentTimeMillis());
        questions.add(question);
        return server.ok(question);
    }

    private List<JsonObject> asked(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : questions) {
            if (question.get("userId").getAsString().equals(userId)) {
                list.add(question);
            }
        }
        return list;
    }
}
