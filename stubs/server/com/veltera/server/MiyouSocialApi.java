package com.veltera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.veltera.server.MiyouApi.count;
import static com.veltera.server.MiyouApi.cursorPage;
import static com.veltera.server.MiyouApi.filter;
import static com.veltera.server.MiyouApi.find;
import static com.veltera.server.MiyouApi.image;
import static com.veltera.server.MiyouApi.list;
import static com.veltera.server.MiyouApi.open;
import static com.veltera.server.MiyouApi.signedIn;
import static com.veltera.server.MiyouApi.str;

/**
 * Stand-in for the miyou fashion circle API: dynamics and their feeds, likes, favourites,
 * follows, collects, comments, user pages and friends, from data.json's users and its miyou dynamics, styles, people,
 * follows, supports, favorites, collects and comments. Actions change the data in memory, so
 * later reads show them.
 */
class MiyouSocialApi {

    static void register() {
        ApiServer.ENDPOINTS.put("dynamic/getStyle", p -> open(p, user -> ApiServer.reply(true, "", MiyouApi.data().get("styles"))));
        ApiServer.ENDPOINTS.put("dynamic/getAllDynamic", p -> open(p, user -> feed(p, user, newest(list("dynamics")))));
        ApiServer.ENDPOINTS.put("dynamic/getStyleDynamic", p -> open(p, user -> feed(p, user, newest(filter(list("dynamics"),
                d -> "0".equals(p.get("styleId")) || str(d, "styleId").equals(p.get("styleId")))))));
        ApiServer.ENDPOINTS.put("dynamic/getThirdDynamic", p -> open(p, user -> feed(p, user, newest(filter(list("dynamics"),
                d -> str(d, "type").equals(p.get("type")) && str(d, "uid").equals(p.get("thirdId")))))));
        ApiServer.ENDPOINTS.put("support/getSupportList", p -> open(p, user -> {
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject s : list("supports")) {
                JsonObject d = find("dynamics", "id", str(s, "typeId"));
                if (d != null && str(s, "uid").equals(p.get("thirdId")) && str(s, "type").equals(p.get("type"))) {
                    liked.add(d);
                }
            }
            return feed(p, user, liked);
        }));
        ApiServer.ENDPOINTS.put("dynamic/near", p -> open(p, user -> {
            double lon = Double.parseDouble(p.get("longitude"));
            double lat = Double.parseDouble(p.get("latitude"));
            List<JsonObject> near = list("dynamics");
            near.sort(Comparator.comparingDouble(d -> Math.hypot(d.get("longitude").getAsDouble() - lon, d.get("latitude").getAsDouble() - lat)));
            return feed(p, user, near);
        }));
        ApiServer.ENDPOINTS.put("dynamic/focusPager", p -> signedIn(p, user -> feed(p, user, newest(filter(list("dynamics"),
                d -> follows(user, str(d, "uid"), "0".equals(str(d, "type"))))))));
        ApiServer.ENDPOINTS.put("dynamic/load", p -> open(p, user -> {
            JsonObject d = find("dynamics", "id", p.get("id"));
            return d == null ? ApiServer.reply(false, "动态已删除", null) : ApiServer.reply(true, "", detail(d, user));
        }));
        ApiServer.ENDPOINTS.put("dynamic/del", p -> signedIn(p, user -> {
            JsonObject d = find("dynamics", "id", p.get("id"));
            if (d == null || !"0".equals(str(d, "type")) || !str(d, "uid").equals(str(user, "id"))) {
                return ApiServer.reply(false, "只能删除自己的动态", null);
            }
            return done(MiyouApi.data().getAsJsonArray("dynamics").remove(d));
        }));
        toggle("support", "supports", "type", "typeId");
        toggle("favorite", "favorites", "type", "typeId");
        toggle("focusfans", "follows", "type", "thirdId");
        ApiServer.ENDPOINTS.put("dynamic/addCollectNum", p -> signedIn(p, user -> change("collects", user, p, true, "id")));
        ApiServer.ENDPOINTS.put("dynamic/delCollectNum", p -> signedIn(p, user -> change("collects", user, p, false, "id")));
        ApiServer.ENDPOINTS.put("focusfans/isFocus", p -> whose(p, (user, uid) -> cursorPage(
                filter(list("follows"), f -> str(f, "uid").equals(uid)), p, f -> person(str(f, "thirdId"), !"5".equals(str(f, "type"))))));
        ApiServer.ENDPOINTS.put("focusfans/isFans", p -> whose(p, (user, uid) -> cursorPage(
                filter(list("follows"), f -> "5".equals(str(f, "type")) && str(f, "thirdId").equals(uid)), p, f -> person(str(f, "uid"), false))));
        ApiServer.ENDPOINTS.put("user/load", p -> whose(p, (user, uid) -> {
            JsonObject data = person(uid, false);
            if (data == null) {
                return ApiServer.reply(false, "没有这个用户", null);
            }
            data.addProperty("focousNum", count("follows", f -> str(f, "uid").equals(uid)));
            data.addProperty("fansNum", count("follows", f -> "5".equals(str(f, "type")) && str(f, "thirdId").equals(uid)));
            List<JsonObject> own = filter(list("dynamics"), d -> "0".equals(str(d, "type")) && str(d, "uid").equals(uid));
            data.addProperty("dynamicNum", own.size());
            data.addProperty("favourNum", count("supports", s -> "2".equals(str(s, "type"))
                    && !filter(own, d -> str(d, "id").equals(str(s, "typeId"))).isEmpty()));
            data.addProperty("focus", user != null && follows(user, uid, true));
            JsonObject wallet = MiyouApi.wallet(person(uid, false));
            String[] orders = {"orderWaitPayNum", "orderWaitSendNum", "orderWaitReceiveNum", "orderWaitCommentNum"};
            for (int i = 0; i < orders.length; i++) {
                data.addProperty(orders[i], wallet.has("orders") ? wallet.getAsJsonArray("orders").get(i).getAsInt() : 0);
            }
            data.addProperty("couponNum", wallet.has("couponNum") ? wallet.get("couponNum").getAsInt() : 0);
            data.addProperty("score", wallet.has("score") ? wallet.get("score").getAsInt() : 0);
            JsonObject records = MiyouApi.data().getAsJsonObject("records").getAsJsonObject(uid);
            int recordNum = 0;
            for (Map.Entry<String, JsonElement> day : records == null ? new JsonObject().entrySet() : records.entrySet()) {
                recordNum += day.getValue().getAsJsonArray().size();
            }
            data.addProperty("recordNum", recordNum);
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("comment/addAll", p -> signedIn(p, user -> {
            if (p.get("content") == null || p.get("content").trim().isEmpty()) {
                return ApiServer.reply(false, "评论不能为空", null);
            }
            synchronized (MiyouSocialApi.class) {
                JsonObject c = new JsonObject();
                c.addProperty("id", count("comments", x -> true) == 0 ? 1 : list("comments").stream().mapToInt(x -> x.get("id").getAsInt()).max().getAsInt() + 1);
                c.addProperty("uid", str(user, "id"));
                for (String key : new String[]{"type", "typeId", "content", "lastCommentId"}) {
                    c.addProperty(key, p.get(key) == null ? "" : p.get(key));
                }
                c.addProperty("utime", System.currentTimeMillis());
                MiyouApi.data().getAsJsonArray("comments").add(c);
            }
            return ApiServer.reply(true, "评论成功", null);
        }));
        ApiServer.ENDPOINTS.put("comment/pager", p -> open(p, user -> {
            // ten comments after lastCommentId, each with its replies (type 7 on the comment's id)
            int after = MiyouApi.number(p.get("lastCommentId"), 0);
            JsonArray data = new JsonArray();
            for (JsonObject c : MiyouApi.page(filter(list("comments"), c -> str(c, "type").equals(p.get("type"))
                    && str(c, "typeId").equals(p.get("typeId")) && c.get("id").getAsInt() > after), "0", "10")) {
                JsonObject item = comment(c);
                JsonArray replies = new JsonArray();
                for (JsonObject r : filter(list("comments"), r -> "7".equals(str(r, "type")) && str(r, "typeId").equals(str(c, "id")))) {
                    replies.add(comment(r));
                }
                item.add("replyComments", replies);
                data.add(item);
            }
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("comment/del", p -> signedIn(p, user -> {
            JsonObject c = find("comments", "id", p.get("id"));
            if (c == null || !str(c, "uid").equals(str(user, "id"))) {
                return ApiServer.reply(false, "只能删除自己的评论", null);
            }
            return done(MiyouApi.data().getAsJsonArray("comments").remove(c));
        }));
        ApiServer.ENDPOINTS.put("friends/getFriendsList", p -> signedIn(p, user -> {
            JsonArray data = new JsonArray();
            for (JsonObject f : filter(list("follows"), f -> "5".equals(str(f, "type")) && str(f, "uid").equals(str(user, "id")))) {
                if (follows(person(str(f, "thirdId"), false), str(user, "id"), true)) {
                    data.add(person(str(f, "thirdId"), false));
                }
            }
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("friends/delFriends", p -> signedIn(p, user -> {
            boolean removed = false;
            String me = str(user, "id");
            for (JsonObject f : filter(list("follows"), f -> "5".equals(str(f, "type"))
                    && (str(f, "uid").equals(me) && str(f, "thirdId").equals(p.get("id")) || str(f, "uid").equals(p.get("id")) && str(f, "thirdId").equals(me)))) {
                removed |= MiyouApi.data().getAsJsonArray("follows").remove(f);
            }
            return done(removed);
        }));
    }

    /** x/add and x/delete of one kind of mark (like, favourite, follow) keyed by type and id. */
    private static void toggle(String path, String key, String... fields) {
        ApiServer.ENDPOINTS.put(path + "/add", p -> signedIn(p, user -> change(key, user, p, true, fields)));
        ApiServer.ENDPOINTS.put(path + "/delete", p -> signedIn(p, user -> change(key, user, p, false, fields)));
    }

    /** Adds or removes the user's mark; refused when it is already there, or not there. */
    private static JsonObject change(String key, JsonObject user, Map<String, String> p, boolean add, String... fields) {
        JsonObject mark = new JsonObject();
        mark.addProperty("uid", str(user, "id"));
        for (String field : fields) {
            if (p.get(field) == null || p.get(field).isEmpty()) {
                return ApiServer.reply(false, "缺少" + field, null);
            }
            mark.addProperty(field, p.get(field));
        }
        synchronized (MiyouSocialApi.class) {
            JsonArray marks = MiyouApi.data().getAsJsonArray(key);
            if (marks.contains(mark) == add) {
                return ApiServer.reply(false, add ? "已经操作过了" : "还没有操作过", null);
            }
            if (add) {
                marks.add(mark);
                return done(true);
            }
            return done(marks.remove(mark));
        }
    }

    private static JsonObject done(boolean ok) {
        return ApiServer.reply(ok, ok ? "操作成功" : "操作失败", null);
    }

    interface Whose {
        Object answer(JsonObject user, String uid) throws Exception;
    }

    /** The page of the user named by uid, or of the signed-in user when uid is empty. */
    private static Object whose(Map<String, String> p, Whose answer) throws Exception {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) {
            return signedIn(p, user -> answer.answer(user, str(user, "id")));
        }
        return open(p, user -> answer.answer(user, uid));
    }

    /** Whether the user follows the person (type 5) or the designer or brand (types 4, 6) named by id. */
    static boolean follows(JsonObject user, String id, boolean person) {
        return user != null && count("follows", f -> str(f, "uid").equals(str(user, "id"))
                && str(f, "thirdId").equals(id) && "5".equals(str(f, "type")) == person) > 0;
    }

    /** A user or a designer/brand as {id, name, icon, desc}. */
    private static JsonObject person(String id, boolean subordinate) {
        JsonObject found = subordinate ? find("subordinates", "id", id) : UserApi.findUser("id", id);
        if (found == null && !subordinate) {
            found = find("people", "id", id);
        }
        if (found == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        o.add("name", found.get("name"));
        o.addProperty("icon", found.has("icon") ? str(found, "icon") : image((subordinate ? "subordinate" : "avatar") + id));
        o.addProperty("desc", subordinate ? str(found, "introduce") : str(found, "desc"));
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> dynamics) {
        dynamics.sort(Comparator.comparingLong((JsonObject d) -> d.get("ctime").getAsLong()).reversed());
        return dynamics;
    }

    private static JsonObject feed(Map<String, String> p, JsonObject user, List<JsonObject> dynamics) {
        return cursorPage(dynamics, p, d -> item(d, user));
    }

    /** A dynamic as a feed shows it, with its likes counted and the reader's own like. */
    private static JsonObject item(JsonObject d, JsonObject user) {
        String id = str(d, "id");
        JsonObject author = person(str(d, "uid"), "1".equals(str(d, "type")));
        JsonObject o = new JsonObject();
        o.add("id", d.get("id"));
        o.addProperty("thirdId", Integer.parseInt(str(d, "uid")));
        o.addProperty("type", d.get("type").getAsInt());
        o.addProperty("supportNum", count("supports", s -> "2".equals(str(s, "type")) && str(s, "typeId").equals(id)));
        o.addProperty("support", user != null && count("supports", s -> "2".equals(str(s, "type")) && str(s, "typeId").equals(id)
                && str(s, "uid").equals(str(user, "id"))) > 0);
        JsonArray banners = new JsonArray();
        for (int i = 0; i < d.get("pictures").getAsInt(); i++) {
            banners.add(image("dynamic" + id + "_" + i));
        }
        o.add("banners", banners);
        o.add("thirdIcon", author == null ? null : author.get("icon"));
        o.add("thirdName", author == null ? null : author.get("name"));
        o.add("content", d.get("content"));
        return o;
    }

    /** A dynamic with its tagged goods, counters and the reader's follow, like and collect. */
    private static JsonObject detail(JsonObject d, JsonObject user) {
        JsonObject o = item(d, user);
        String id = str(d, "id");
        boolean subordinate = "1".equals(str(d, "type"));
        JsonObject sub = subordinate ? find("subordinates", "id", str(d, "uid")) : null;
        o.addProperty("subOrDesigner", sub == null ? "" : "2".equals(str(sub, "type")) ? "6" : "4");
        o.addProperty("thirdFocus", follows(user, str(d, "uid"), !subordinate));
        o.addProperty("favorite", user != null && count("collects", c -> str(c, "id").equals(id) && str(c, "uid").equals(str(user, "id"))) > 0);
        o.addProperty("collectNum", count("collects", c -> str(c, "id").equals(id)));
        o.addProperty("commentNum", count("comments", c -> "2".equals(str(c, "type")) && str(c, "typeId").equals(id)));
        o.addProperty("shareNum", 0);
        JsonArray tags = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            JsonObject goods = find("goods", "id", str(tag, "goodsId"));
            tag.add("goods", goods == null ? null : MiyouApi.goodsItem(goods));
            tags.add(tag);
        }
        o.add("tags", tags);
        o.add("ctime", d.get("ctime"));
        return o;
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("content", c.get("content"));
        o.add("utime", c.get("utime"));
        o.add("user", person(str(c, "uid"), false));
        return o;
    }
}
