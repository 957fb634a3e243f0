/*
 * Stand-in server: the live class's calls (the user's nickname in each live, and each user's one
 * rating of a live with its comment).
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

class LiveRoutes implements StandInServer.Routes {
    /** A user's nickname in a live; the live class changes it by its uuid. */
    static class Nickname {
        int userId;
        String liveId, uuid, name;
    }

    /** A user's rating of a live: five scores and a comment. */
    static class Comment {
        int type, userId;
        String liveId, content;
        int[] scores;
    }

    private final StandInServer server;
    private final List<Nickname> nicknames = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /** How many nicknames the server has made up, which numbers the next one. */
    private int madeUp;

    LiveRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/live/nickname/info": {
                Nickname nickname = nickname(num(p, "userId"), p.get("liveId"));
                JsonObject info = new JsonObject();
                info.addProperty("nickName", nickname.name);
                info.addProperty("uuid", nickname.uuid);
                return server.ok(info);
            }
            case "/live/nickname":
                return server.ok(nickname(num(p, "userId"), p.get("liveId")).name);
            case "/live/nickname/change":
                for (Nickname nickname : nicknames) {
                    if (nickname.uuid.equals(p.get("uuid"))) {
                        nickname.name = madeUpName();
                        return server.ok(nickname.name);
                    }
                }
                return server.fail("昵称不存在");
            case "/live/nickname/set": {
                if (p.getOrDefault("name", "").trim().isEmpty()) {
                    return server.fail("昵称不能为空");
                }
                Nickname nickname = nickname(num(p, "userId"), p.get("liveId"));
                nickname.name = p.get("name").trim();
                return server.ok(nickname.name);
            }
            case "/live/comment":
                return comment(p);
            default:
                return null;
        }
    }

    /** The user's nickname in the live; the first call makes one up. */
    private Nickname nickname(int userId, String liveId) {
        for (Nickname nickname : nicknames) {
            if (nickname.userId == userId && Objects.equals(nickname.liveId, liveId)) {
                return nickname;
            }
        }
        Nickname nickname = new Nickname();
        nickname.userId = userId;
        nickname.liveId = liveId;
        nickname.uuid = UUID.randomUUID().toString();
        nickname.name = madeUpName();
        nicknames.add(nickname);
        return nickname;
    }

    private String madeUpName() {
        return String.format("学员%04d", ++madeUp);
    }

    /** Keeps the user's rating of the live; a second one is refused with no reason (the live class says it was rated already). */
    private Object comment(Map<String, String> p) {
        for (Comment comment : comments) {
            if (comment.userId == num(p, "userId") && Objects.equals(comment.liveId, p.get("liveId"))) {
                JsonObject refused = new JsonObject();
                refused.addProperty("state", 1);
                return refused;
            }
        }
        Comment comment = new Comment();
        comment.type = num(p, "type");
        comment.userId = num(p, "userId");
        comment.liveId = p.get("liveId");
        comment.content = p.get("content");
        comment.scores = new int[]{num(p, "score1"), num(p, "score2"), num(p, "score3"), num(p, "score4"), num(p, "score5")};
        comments.add(comment);
        return server.ok(comment.content);
    }
}
