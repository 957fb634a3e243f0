/*
 * Stand-in for the app's backends (the app's API, its web pages and the SMS gateway), which
 * cannot be reached from here. It serves on 127.0.0.1 from its own store, seeded from
 * stubs/server/seed.json; the app reaches it through the app.server setting (see ApiClient).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    /** The success answer of the app's text calls. */
    static final String OK = "10001";
    /** The text calls' answer for a phone number with no account. */
    static final String NO_ACCOUNT = "10002";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final Store store;
    /** Codes sent by SMS, by purpose and phone: "register:13800000000" -> "123456". */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Phones whose forgotten-password code was verified, allowed one password reset. */
    private final Map<String, Boolean> resetAllowed = new ConcurrentHashMap<>();
    /** The SMS gateway's outbox: the last message sent to each phone. */
    private final Map<String, String> outbox = new ConcurrentHashMap<>();

    static class Store {
        List<JsonObject> skus = new ArrayList<>();
        JsonObject banner;
        JsonObject welfare;
        List<Account> users = new ArrayList<>();
        String privacy = "";
        /** The question bank by SKU: exam days (MM-dd) and subjects (by question bank subject id) with modules and papers. */
        JsonObject qbank;
        /** Weekly live classes: sku, weekday (1 Monday), start and end (HH:mm), title, picture, bookings. */
        List<JsonObject> lives = new ArrayList<>();
        /** The home tab by SKU: forum topics (elite or not), video courses, the banner ad, inspiration categories. */
        JsonObject home;
        /** What each kind of page shares, by type (1: a message page): QQ/WeChat text and picture, Weibo text and link. */
        Map<String, JsonObject> shares = new HashMap<>();
    }

    static class Account {
        int id;
        String username, mobile, email, password, picUrl, platformKey;
        /** When the account was made, in milliseconds. */
        long registDate;
    }

    StandInServer(Store store) {
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public static int start(int port) throws IOException {
        Store store;
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(seed, Store.class);
        }
        StandInServer server = new StandInServer(store);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            synchronized (store) {
                answer = route(path, params, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] bytes;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (answer instanceof String) {
            String text = (String) answer;
            bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", text.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        } else {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to path; the areas may ask each other through it. */
    Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/sku/list":
                return ok(store.skus);
            case "/welcome/banner":
                if (!body.isEmpty()) {
                    // A JSON object turns the banner on; "null" turns it off.
                    JsonElement banner = gson.fromJson(body, JsonElement.class);
                    store.banner = banner.isJsonObject() ? banner.getAsJsonObject() : null;
                }
                return ok(store.banner);
            case "/welfare/newuser":
                return ok(store.welfare);
            case "/eduApp/showYs":
                return store.privacy;
            case "/sms/outbox":
                return outbox.getOrDefault(p.get("phone"), "");
            case "/user/login":
                return login(p.get("account"), p.get("password"));
            case "/user/thirdLogin":
                return thirdLogin(p);
            case "/code/register":
                return findByPhone(p.get("phone")) != null ? "该手机号已注册" : sendCode("register", p.get("phone"));
            case "/user/register":
                return register(p);
            case "/code/forget":
                return findByPhone(p.get("phone")) == null ? NO_ACCOUNT : sendCode("forget", p.get("phone"));
            case "/code/forget/verify":
                if (!useCode("forget", p.get("phone"), p.get("code"))) {
                    return "验证码错误";
                }
                resetAllowed.put(p.get("phone"), true);
                return OK;
            case "/user/password/reset":
                return resetPassword(p.get("phone"), p.get("password"));
            default:
                for (Routes area : areas) {
                    Object answer = area.route(path, p, body);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    /** The calls of one area of the app, answered from the same store. */
    interface Routes {
        /** The answer to path, or null when the path is not this area's. */
        Object route(String path, Map<String, String> p, String body);

        /** The whole-number parameter key of p (0 when it is absent). */
        default int num(Map<String, String> p, String key) {
            return Integer.parseInt(p.getOrDefault(key, "0"));
        }
    }

    private final List<Routes> areas = List.of(new HomeRoutes(this), new HomeTabRoutes(this), new HomeTopRoutes(this),
            new MeRoutes(this), new ForumRoutes(this), new PushRoutes(this), new AccountRoutes(this), new PayRoutes(this), new LiveRoutes(this),
            new OlqbankRoutes(this), new QbankSyncRoutes(this), new QbankListRoutes(this));

    /**
     * Delivers no SMS, unlike a real gateway: the six-digit code (zero-padded, so 42 becomes
     * "000042") is only kept for useCode, recorded as the phone's last outbox message, which
     * /sms/outbox returns, and printed to the console.
     */
    String sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        String message = "验证码 " + code;
        outbox.put(phone, message);
        System.out.println("[SMS to " + phone + "] " + message);
        return OK;
    }

    /** Whether code is the one last sent to phone for purpose; a right code is used up. */
    boolean useCode(String purpose, String phone, String code) {
        return code != null && codes.remove(purpose + ":" + phone, code);
    }

    Account findByPhone(String phone) {
        for (Account account : store.users) {
            if (phone != null && phone.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    private Object login(String account, String password) {
        for (Account user : store.users) {
            if (account != null && (account.equals(user.mobile) || account.equals(user.email) || account.equals(user.username))) {
                return user.password != null && user.password.equals(password) ? ok(user) : fail("密码错误");
            }
        }
        return fail("用户不存在");
    }

    private Object thirdLogin(Map<String, String> p) {
        for (Account user : store.users) {
            if (p.get("platformKey").equals(user.platformKey)) {
                return ok(user);
            }
        }
        Account user = newAccount(p.get("nickname"), null, null);
        user.platformKey = p.get("platformKey");
        user.email = p.get("email");
        user.picUrl = p.get("icon");
        return ok(user);
    }

    private String register(Map<String, String> p) {
        if (findByPhone(p.get("phone")) != null) {
            return "该手机号已注册";
        }
        if (!useCode("register", p.get("phone"), p.get("code"))) {
            return "验证码错误";
        }
        newAccount(p.get("username"), p.get("phone"), p.get("password"));
        return OK;
    }

    private String resetPassword(String phone, String password) {
        Account user = findByPhone(phone);
        if (user == null) {
            return NO_ACCOUNT;
        }
        if (resetAllowed.remove(phone) == null) {
            return "请先验证手机号";
        }
        user.password = password;
        return OK;
    }

    private Account newAccount(String username, String mobile, String password) {
        Account user = new Account();
        user.id = store.users.size() + 1;
        user.username = username;
        user.mobile = mobile;
        user.password = password;
        user.registDate = System.currentTimeMillis();
        store.users.add(user);
        return user;
    }

    /** The app's JSON answer: state 0 with the data. */
    JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 0);
        JsonElement resInfo = gson.toJsonTree(data);
        if (data instanceof Account) {
            resInfo.getAsJsonObject().remove("password");
            resInfo.getAsJsonObject().remove("platformKey");
        }
        answer.add("resInfo", resInfo);
        return answer;
    }

    JsonObject fail(String why) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 1);
        answer.addProperty("stateInfo", why);
        return answer;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
