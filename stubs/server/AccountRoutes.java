/*
 * Stand-in server: the account screens' calls on the accounts the server keeps (a code sent to a
 * new mobile and its binding, the update of the profile fields, the avatar upload and its picture,
 * the change of password).
 */
package server;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class AccountRoutes implements StandInServer.Routes {
    /** The profile update's answer when the email belongs to another account. */
    static final String EMAIL_TAKEN = "10002";
    /** The profile update's answer for a user id with no account. */
    static final String NO_USER = "10003";

    private final StandInServer server;
    /** The uploaded avatars, by user id. */
    private final Map<Integer, byte[]> avatars = new HashMap<>();
    private int uploads;

    AccountRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        if (path.startsWith("/avatar/")) {
            return avatars.get(Integer.parseInt(path.replaceAll("\\D", "")));
        }
        StandInServer.Account user;
        switch (path) {
            case "/code/mobile":
                return server.findByPhone(p.get("phone")) != null ? "该手机号已注册" : server.sendCode("mobile", p.get("phone"));
            case "/user/mobile/bind":
                user = find(p.get("userId"));
                if (user == null) {
                    return "用户不存在";
                }
                if (server.findByPhone(p.get("phone")) != null) {
                    return "该手机号已注册";
                }
                if (!server.useCode("mobile", p.get("phone"), p.get("code"))) {
                    return "验证码错误";
                }
                user.mobile = p.get("phone");
                return StandInServer.OK;
            case "/user/update":
                return update(find(p.get("userId")), p);
            case "/user/avatar":
                user = find(p.get("userId"));
                if (user == null) {
                    return server.fail("用户不存在");
                }
                avatars.put(user.id, Base64.getDecoder().decode(p.get("image")));
                // The user data holds the picture's path on the image server.
                user.picUrl = "/avatar/" + user.id + ".jpg?v=" + ++uploads;
                return server.ok(user.picUrl);
            case "/user/password/change":
                user = find(p.get("userId"));
                if (user == null) {
                    return "用户不存在";
                }
                if (user.password == null || !user.password.equals(p.get("oldPassword"))) {
                    return "原密码错误";
                }
                user.password = p.get("newPassword");
                return StandInServer.OK;
            default:
                return null;
        }
    }

    private StandInServer.Account find(String userId) {
        for (StandInServer.Account user : server.store.users) {
            if (String.valueOf(user.id).equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** Keeps the nickname and password given, and an email (a text with @) no other account has. */
    private String update(StandInServer.Account user, Map<String, String> p) {
        if (user == null) {
            return NO_USER;
        }
        String email = p.getOrDefault("email", "");
        if (email.contains("@")) {
            for (StandInServer.Account other : server.store.users) {
                if (other != user && email.equals(other.email)) {
                    return EMAIL_TAKEN;
                }
            }
            user.email = email;
        }
        if (!p.getOrDefault("username", "").isEmpty()) {
            user.username = p.get("username");
        }
        if (!p.getOrDefault("password", "").isEmpty()) {
            user.password = p.get("password");
        }
        return StandInServer.OK;
    }
}
