/*
 * Stand-in server: the book shop and payments (PayActivity, SellBookActivity, the video screen's
 * book dialog, the pay module): book goods with their SKU and price, orders, an order's pay details
 * and WeChat pay package, the shop's free-login pages (a book, an order's pay success or failure),
 * and the SKUs whose books each user bought. Orders stay unpaid (no payment can be made here); a
 * purchase is only there when the operator (a test) posts one.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class PayRoutes implements StandInServer.Routes {
    private final StandInServer server;
    /** Book goods by id: skuId, name, price. */
    private final Map<Integer, JsonObject> goods = new HashMap<>();
    /** Orders by id: userId, comId, payType (1 Alipay, 2 WeChat), programName, description, price, payNum. */
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    /** The SKUs whose books each user bought, by user id. */
    private final Map<String, Set<Integer>> purchases = new HashMap<>();

    PayRoutes(StandInServer server) {
        this.server = server;
        goods.put(5001, goods(1, "汉语言文学真题汇编", "39.80"));
        goods.put(5002, goods(2, "学前教育教材精讲", "45.00"));
        goods.put(5003, goods(2, "学前教育历年真题", "32.50"));
        goods.put(2876, goods(1, "支付测试商品", "0.01"));
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/order/create":
                JsonObject order = order(p.get("userId"), p.get("comId"), 1);
                return order == null ? server.fail("商品不存在") : server.ok(order);
            case "/wap/bookOrder/create":
                // The shop page's buy link: makes the order and hands it to the app's pay link.
                JsonObject bookOrder = order(p.get("userId"), p.get("comId"), Integer.parseInt(p.get("payType")));
                return bookOrder == null ? page("图书已下架", "")
                        : page("确认订单", link("http://payorder{\"orderId\":\"" + bookOrder.get("id").getAsInt() + "\"}", "去支付"));
            case "/pay/book/details":
                JsonObject paid = orders.get(Integer.parseInt(p.get("orderId")));
                if (paid == null) {
                    return server.fail("订单不存在");
                }
                JsonObject details = new JsonObject();
                for (String key : new String[]{"programName", "price", "payNum", "payType"}) {
                    details.add(key, paid.get(key));
                }
                return server.ok(details);
            case "/pay/wx/package":
                JsonObject wxOrder = orders.get(Integer.parseInt(p.get("orderId")));
                return wxOrder == null ? server.fail("订单不存在") : server.ok(wxPackage(wxOrder));
            case "/wap/freeLogin":
                return freeLoginPage(p.get("type"), p.get("userId"), new Gson().fromJson(p.get("data"), JsonObject.class));
            case "/book/purchase":
                Set<Integer> skus = purchases.computeIfAbsent(p.get("userId"), id -> new TreeSet<>());
                if (!body.isEmpty()) {
                    skus.add(new Gson().fromJson(body, JsonObject.class).get("skuId").getAsInt());
                }
                return server.ok(skus);
            case "/book/order/status":
                boolean bought = purchases.getOrDefault(p.get("userId"), Set.of()).contains(Integer.parseInt(p.get("skuId")));
                return server.ok(bought ? "paid" : "unpaid");
            default:
                return null;
        }
    }

    private static JsonObject goods(int skuId, String name, String price) {
        JsonObject goods = new JsonObject();
        goods.addProperty("skuId", skuId);
        goods.addProperty("name", name);
        goods.addProperty("price", price);
        return goods;
    }

    /** A new unpaid order of the goods comId for the user, or null when there is no such goods. */
    private JsonObject order(String userId, String comId, int payType) {
        JsonObject item = goods.get(Integer.parseInt(comId));
        if (item == null) {
            return null;
        }
        int id = orders.size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("userId", userId);
        order.addProperty("comId", comId);
        order.addProperty("payType", payType);
        order.addProperty("programName", item.get("name").getAsString());
        order.addProperty("description", "图书商品 " + comId);
        order.addProperty("price", item.get("price").getAsString());
        order.addProperty("payNum", String.format("BK%08d", id));
        orders.put(id, order);
        return order;
    }

    /** The order's WeChat pay package, signed (MD5) over its fields. */
    private static JsonObject wxPackage(JsonObject order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
        pay.addProperty("partnerid", "1900000109");
        pay.addProperty("prepayid", "wx" + order.get("payNum").getAsString());
        pay.addProperty("noncestr", Integer.toHexString(order.get("payNum").getAsString().hashCode()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        pay.entrySet().forEach(e -> text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&'));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            pay.addProperty("sign", String.format("%032X", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return pay;
    }

    /** The shop's page of a kind: "43" a book (buy links, or its login link for a guest), "44" paid, "45" not paid. */
    private Object freeLoginPage(String type, String userId, JsonObject data) {
        switch (type) {
            case "43":
                String comId = data.get("comId").getAsString();
                JsonObject item = goods.get(Integer.parseInt(comId));
                if (item == null) {
                    return page("图书已下架", "");
                }
                String buy = Integer.parseInt(userId) <= 0 ? link("http://comdetail/{\"comId\":\"" + comId + "\"}", "登录后购买")
                        : link("/wap/bookOrder/create?payType=1&comId=" + comId + "&userId=" + userId, "支付宝购买")
                        + link("/wap/bookOrder/create?payType=2&comId=" + comId + "&userId=" + userId, "微信购买");
                return page(item.get("name").getAsString(), "¥" + item.get("price").getAsString() + buy);
            case "44":
                return page("支付成功", "订单 " + data.get("orderId").getAsString()
                        + link("http://booksuccess{\"appType\":\"" + data.get("appType").getAsInt() + "\"}", "完成"));
            case "45":
                return page("支付失败", "订单 " + data.get("orderId").getAsString() + " 未支付");
            default:
                return null;
        }
    }

    private static String link(String href, String text) {
        return "<p><a href='" + href + "'>" + text + "</a></p>";
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + text + "</body></html>";
    }
}
