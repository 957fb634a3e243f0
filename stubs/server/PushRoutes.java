/*
 * Stand-in server: the pages the push and broadcast receivers open. The goods list of a SKU (a forum ad's "all
 * goods") lists the SKU's book goods, asked of the book shop's call, each linking to the shop's page of the book.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class PushRoutes implements StandInServer.Routes {
    private final StandInServer server;

    PushRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        if (!path.equals("/goods/list")) {
            return null;
        }
        String sku = p.get("skuId");
        JsonObject goods = (JsonObject) server.route("/book/commodity/list", Map.of("skuId", sku), "");
        StringBuilder page = new StringBuilder("<html><head><title>商品列表</title></head><body><h1>商品列表</h1><ul>");
        for (JsonElement id : goods.getAsJsonObject("resInfo").getAsJsonArray("bookCommodityList")) {
            page.append("<li><a href=\"/wap/freeLogin?type=43&userId=0&data=")
                    .append(URLEncoder.encode("{\"comId\":\"" + id.getAsInt() + "\"}", StandardCharsets.UTF_8))
                    .append("\">").append(id.getAsInt()).append("</a></li>");
        }
        return page.append("</ul></body></html>").toString();
    }
}
