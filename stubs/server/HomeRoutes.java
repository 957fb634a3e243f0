/*
 * Stand-in server: the calls of the home container and side menu (MainFragment, SlindingMenuFragment):
 * the home popup message of a SKU (and its picture), the user's areas, special-area sign-ins, a
 * SKU's book goods, the consult web page; for the message and about screens, a
 * message's notice page, what a page shares and the user agreement.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class HomeRoutes implements StandInServer.Routes {
    private final StandInServer server;
    /** Home popup messages, each of one SKU (type 1 notice, 2 notice page, 3 link, 4 SKU link, 5 consult). */
    private final List<JsonObject> messages = new ArrayList<>();
    /** Each SKU's area: open or not, with a special area or not, its name. */
    private final Map<Integer, JsonObject> skuAreas = new HashMap<>();
    /** Each user's areas, made from the SKUs' areas when the user first asks. */
    private final Map<Integer, JsonObject> userAreas = new HashMap<>();
    /** Special-area sign-ins by "user:sku". */
    private final Map<String, Integer> signIns = new HashMap<>();
    /** Each SKU's book goods ids (the goods and their page are the shop's, PayRoutes). */
    private final Map<Integer, List<Integer>> books = new HashMap<>();

    HomeRoutes(StandInServer server) {
        this.server = server;
        messages.add(message(9001, 1, 0, 1, "汉语言文学新题库上线", ""));
        messages.add(message(9002, 2, 2, 5, "学前教育报考咨询", ""));
        skuAreas.put(1, area(1, true, true, "汉语言专区"));
        skuAreas.put(2, area(2, true, false, "学前教育"));
        skuAreas.put(3, area(3, false, false, "工商管理"));
        books.put(1, List.of(5001));
        books.put(2, List.of(5002, 5003));
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        if (path.startsWith("/home/msg/") && path.endsWith(".png")) {
            return picture(Integer.parseInt(path.replaceAll("\\D", "")), 280, 350);
        }
        switch (path) {
            case "/message/home":
                if (!body.isEmpty()) {
                    messages.add(new Gson().fromJson(body, JsonObject.class));
                }
                return server.ok(latestMessage(Integer.parseInt(p.get("sku"))));
            case "/user/area":
                int userId = Integer.parseInt(p.get("userId"));
                if (server.store.users.stream().noneMatch(u -> u.id == userId)) {
                    return server.fail("用户不存在");
                }
                return server.ok(userAreas.computeIfAbsent(userId, id -> areasOfSkus()));
            case "/user/sign":
                String key = p.get("userId") + ":" + p.get("skuId");
                if (!body.isEmpty()) {
                    signIns.merge(key, 1, Integer::sum);
                }
                JsonObject sign = new JsonObject();
                sign.addProperty("mySignInTotal", signIns.getOrDefault(key, 0));
                return server.ok(sign);
            case "/book/commodity/list":
                JsonObject goods = new JsonObject();
                JsonArray ids = new JsonArray();
                books.getOrDefault(Integer.parseInt(p.get("skuId")), List.of()).forEach(ids::add);
                goods.add("bookCommodityList", ids);
                return server.ok(goods);
            case "/consult/web":
                return page("咨询 · " + skuName(Integer.parseInt(p.get("skuId"))), "来自 " + p.get("scene") + " / " + p.get("position"));
            case "/appJpushMessage/view/":
                // A message's notice page (WebMessageShowActivity), by message id.
                return messages.stream().filter(m -> m.get("id").getAsString().equals(p.get("id"))).findFirst()
                        .map(m -> (Object) page(m.get("title").getAsString(), m.get("typeContent").getAsString())).orElse(null);
            case "/share/content":
                JsonObject share = server.store.shares.get(p.get("type"));
                return share == null ? server.fail("暂无分享内容") : server.ok(share);
            case "/app/showYs":
                // The user agreement the about screen opens: the privacy statement.
                return server.store.privacy;
            default:
                return null;
        }
    }

    private static JsonObject message(int id, int sku, int tagType, int type, String title, String typeContent) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("sku", sku);
        message.addProperty("tagType", tagType);
        message.addProperty("type", type);
        message.addProperty("title", title);
        message.addProperty("typeContent", typeContent);
        message.addProperty("image", "/home/msg/" + id + ".png");
        message.addProperty("createTime", 1700000000000L + id);
        return message;
    }

    /** The SKU's newest message, or null. */
    private JsonObject latestMessage(int sku) {
        JsonObject latest = null;
        for (JsonObject message : messages) {
            if (message.get("sku").getAsInt() == sku
                    && (latest == null || message.get("createTime").getAsLong() > latest.get("createTime").getAsLong())) {
                latest = message;
            }
        }
        return latest;
    }

    private static JsonObject area(int skuId, boolean open, boolean special, String name) {
        JsonObject area = new JsonObject();
        area.addProperty("skuId", skuId);
        area.addProperty("open", open);
        area.addProperty("special", special);
        area.addProperty("name", name);
        return area;
    }

    /** The areas of the SKUs on the list that have one. */
    private JsonObject areasOfSkus() {
        JsonArray list = new JsonArray();
        for (JsonObject sku : server.store.skus) {
            JsonObject area = skuAreas.get(sku.get("skuId").getAsInt());
            if (area != null) {
                list.add(area.deepCopy());
            }
        }
        JsonObject areas = new JsonObject();
        areas.add("skuAreas", list);
        return areas;
    }

    private String skuName(int skuId) {
        for (JsonObject sku : server.store.skus) {
            if (sku.get("skuId").getAsInt() == skuId) {
                return sku.get("skuName").getAsString();
            }
        }
        return "";
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A plain picture of the given size, its colour made from seed (a message id, a SKU). */
    static byte[] picture(int seed, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color((int) Math.floorMod(seed * 2654435761L, 0xFFFFFFL) | 0x404040));
        graphics.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
