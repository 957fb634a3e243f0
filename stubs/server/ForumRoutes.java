/*
 * Stand-in server: the calls of the forum: the user's posts, replies and stored posts (the me tab's pages and the discussion area).
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ForumRoutes implements StandInServer.Routes {
    /** A post of an exam's group; also the rows the lists answer (for a reply, its text and time). */
    static class Topic {
        long id;
        int userId, groupId;
        String title, content, createTime;
    }

    /** A reply (or a stored post): user and post. */
    static class Mark {
        int userId;
        Topic topic;
        String content, createTime;
    }

    private final StandInServer server;
    private List<Topic> topics;
    private final List<Mark> replies = new ArrayList<>(), collects = new ArrayList<>();

    ForumRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/forum/user/topics":
            case "/forum/user/replies":
            case "/forum/user/collects":
                return server.ok(list(path.substring("/forum/user/".length()), p));
            default:
                return null;
        }
    }

    /** One page (pageIndex from 1, pageSize) of the user's rows in the groups asked for, newest first. */
    private List<Topic> list(String which, Map<String, String> p) {
        seed();
        Set<String> groups = new HashSet<>(List.of(p.getOrDefault("groupIds", "").split(",")));
        String user = p.getOrDefault("userId", "");
        List<Topic> rows = new ArrayList<>();
        if (which.equals("topics")) {
            for (Topic topic : topics) {
                if (String.valueOf(topic.userId).equals(user) && groups.contains(String.valueOf(topic.groupId))) {
                    rows.add(0, topic);
                }
            }
        } else {
            for (Mark mark : which.equals("replies") ? replies : collects) {
                if (String.valueOf(mark.userId).equals(user) && groups.contains(String.valueOf(mark.topic.groupId))) {
                    rows.add(0, mark.content == null ? mark.topic : row(mark));
                }
            }
        }
        int size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
        int from = Math.max(0, (Integer.parseInt(p.getOrDefault("pageIndex", "1")) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** A reply as a row: the post's id and title, with the reply's text and time. */
    private static Topic row(Mark reply) {
        Topic row = new Topic();
        row.id = reply.topic.id;
        row.userId = reply.userId;
        row.groupId = reply.topic.groupId;
        row.title = reply.topic.title;
        row.content = reply.content;
        row.createTime = reply.createTime;
        return row;
    }

    /**
     * The forum's seed, made on the first call, for the first accounts (ids 1 and 2) in each exam's
     * group: user 1 wrote 23 posts and user 2 four; each replied to and stored the other's posts.
     */
    private void seed() {
        if (topics != null) {
            return;
        }
        topics = new ArrayList<>();
        for (JsonObject sku : server.store.skus) {
            int group = sku.get("groupId").getAsInt();
            List<Topic> byOne = new ArrayList<>(), byTwo = new ArrayList<>();
            for (int n = 1; n <= 27; n++) {
                Topic topic = new Topic();
                topic.id = topics.size() + 1;
                topic.userId = n <= 23 ? 1 : 2;
                topic.groupId = group;
                topic.title = sku.get("virtualSkuName").getAsString() + " 学习交流 " + n;
                topic.content = "第" + n + "帖：" + sku.get("skuName").getAsString() + "的复习心得";
                topic.createTime = time(topic.id);
                topics.add(topic);
                (n <= 23 ? byOne : byTwo).add(topic);
            }
            for (Topic topic : byTwo) {
                mark(replies, 1, topic, "说得好，谢谢分享");
                mark(collects, 1, topic, null);
            }
            for (Topic topic : byOne.subList(0, 3)) {
                mark(replies, 2, topic, "同问，这一章怎么复习");
                mark(collects, 2, topic, null);
            }
        }
    }

    private void mark(List<Mark> into, int userId, Topic topic, String content) {
        Mark mark = new Mark();
        mark.userId = userId;
        mark.topic = topic;
        mark.content = content;
        mark.createTime = time(topics.size() + replies.size() + collects.size());
        into.add(mark);
    }

    private static String time(long hours) {
        return LocalDateTime.of(2024, 3, 1, 8, 0).plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
