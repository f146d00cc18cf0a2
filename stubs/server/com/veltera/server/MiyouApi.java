package com.veltera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the miyou shop API (RetrofitApi's goods, home, library, brand, user, wallet and
 * record endpoints, and the notice URL of Constant), computed from data.json's goods,
 * categories, goodsTypes, subordinates, brands, zones, articles, banners, recommends, wallets,
 * records and notices (under data.json's "miyou"). The search URLs are SearchApi's. The social endpoints are in MiyouSocialApi.
 * A token, when given, must be a user's; actions on a user's own data need one.
 */
class MiyouApi {

    static final String REFUSED = "登录已失效，请重新登录";

    static void register() {
        ApiServer.ENDPOINTS.put("index/getIndexData", p -> open(p, user -> {
            JsonObject data = new JsonObject();
            data.add("goods", goods(sorted(list("goods"), "4"), 0, 12));
            JsonArray recommends = new JsonArray();
            for (JsonObject r : list("recommends")) {
                recommends.add(pick(r, "id", "name", "image", image("recommend" + r.get("id"))));
            }
            data.add("recommendGoods", recommends);
            data.add("zoneArticles", articles(list("articles").subList(0, 5)));
            JsonArray banners = new JsonArray();
            for (JsonObject b : list("banners")) {
                banners.add(pick(b, "type", "thirdId", "image", image("banner" + b.get("thirdId"))));
            }
            data.add("bannerBeanList", banners);
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("goods/getGoodsListForWeb", p -> open(p, user -> goodsPage(p, g -> true)));
        ApiServer.ENDPOINTS.put("goods/getGoodsBySids", p -> open(p, user -> goodsPage(p, g -> in(p.get("sids"), g, "sid") && !"0".equals(str(g, "sid")))));
        ApiServer.ENDPOINTS.put("goods/getBrandGoodsList", p -> open(p, user -> goodsPage(p, g -> g.get("brandId").getAsInt() != 0)));
        ApiServer.ENDPOINTS.put("goods/PurChaSing", p -> open(p, user -> goodsPage(p, g -> g.get("haitao").getAsBoolean())));
        ApiServer.ENDPOINTS.put("goods/getGuessLike", p -> open(p, user -> goodsPage(p, g -> true)));
        ApiServer.ENDPOINTS.put("goodtype/getAll", p -> open(p, user -> ApiServer.reply(true, "", named(list("categories"), "category"))));
        ApiServer.ENDPOINTS.put("goodtype/getGoodsTypeListById", p -> open(p, user -> {
            // the types of the goods of a category, a maker or a brand
            JsonArray types = new JsonArray();
            for (JsonObject t : list("goodsTypes")) {
                for (JsonObject g : list("goods")) {
                    if (g.get("minor").equals(t.get("id")) && (in(p.get("id"), g, "category") || in(p.get("id"), g, "sid") || in(p.get("id"), g, "brandId"))) {
                        types.add(t);
                        break;
                    }
                }
            }
            return ApiServer.reply(true, "", types);
        }));
        ApiServer.ENDPOINTS.put("subordinate/getRecommend", p -> open(p, user -> ApiServer.reply(true, "", subordinates(p.get("type")))));
        ApiServer.ENDPOINTS.put("subordinate/getAllByType", p -> open(p, user -> ApiServer.reply(true, "", subordinates(p.get("type")))));
        ApiServer.ENDPOINTS.put("subordinate/load", p -> open(p, user -> {
            JsonObject s = find("subordinates", "id", p.get("id"));
            if (s == null) {
                return ApiServer.reply(false, "没有这个设计师", null);
            }
            JsonObject data = s.deepCopy();
            data.addProperty("image", image("subordinate" + s.get("id")));
            data.addProperty("icon", image("subordinate" + s.get("id")));
            String id = s.get("id").getAsString();
            data.addProperty("attNum", count("follows", f -> !"5".equals(str(f, "type")) && id.equals(str(f, "thirdId"))));
            data.addProperty("dynamicNum", count("dynamics", d -> "1".equals(str(d, "type")) && id.equals(str(d, "uid"))));
            data.addProperty("focus", user != null && MiyouSocialApi.follows(user, id, false));
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("subordinate/getTopBrand", p -> open(p, user -> {
            JsonArray data = new JsonArray();
            for (JsonObject s : list("subordinates")) {
                if ("3".equals(str(s, "type"))) {
                    data.add(brand("1", s));
                }
            }
            for (JsonObject b : list("brands")) {
                data.add(brand("0", b));
            }
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("brand/getAll", p -> open(p, user -> ApiServer.reply(true, "", named(list("brands"), "brand"))));
        ApiServer.ENDPOINTS.put("subordinate/getAllBrandList", p -> open(p, user -> ApiServer.reply(true, "", named(list("brands"), "brand"))));
        ApiServer.ENDPOINTS.put("zone/getZone", p -> open(p, user -> ApiServer.reply(true, "", data().get("zones"))));
        ApiServer.ENDPOINTS.put("zone/getArticleByZoneId", p -> open(p, user -> {
            List<JsonObject> articles = filter(list("articles"), a -> str(a, "zoneId").equals(p.get("zoneId")));
            return ApiServer.reply(true, "", articles(page(articles, p.get("position"), p.get("size"))));
        }));
        ApiServer.ENDPOINTS.put("index/getArticles", p -> open(p, user -> ApiServer.reply(true, "", articles(list("articles")))));
        ApiServer.ENDPOINTS.put("recommend/getBackcom", p -> open(p, user -> {
            JsonObject r = find("recommends", "id", p.get("id"));
            List<JsonObject> goods = list("goods");
            if (r != null) {
                goods = filter(goods, g -> r.getAsJsonArray("goods").contains(g.get("id")));
            }
            // one screen pages by position (cursor "0"), another by cursor (position "0")
            Map<String, String> q = new java.util.HashMap<>(p);
            q.put("cursor", String.valueOf(number(p.get("cursor"), 0) + number(p.get("position"), 0) * number(p.get("size"), 10)));
            return cursorPage(goods, q, MiyouApi::goodsItem);
        }));
        ApiServer.ENDPOINTS.put("recommend/getAllRecommend", p -> open(p, user -> cursorPage(sorted(list("goods"), p.get("sort")), p, MiyouApi::goodsItem)));
        ApiServer.ENDPOINTS.put("wallet/loadMoney", p -> signedIn(p, user -> ApiServer.reply(true, "", str(wallet(user), "money"))));
        ApiServer.ENDPOINTS.put("index/getRecordListForWeb", p -> signedIn(p, user -> {
            JsonObject data = new JsonObject();
            JsonObject records = data().getAsJsonObject("records").getAsJsonObject(str(user, "id"));
            for (Map.Entry<String, JsonElement> day : records == null ? new JsonObject().entrySet() : records.entrySet()) {
                JsonArray goods = new JsonArray();
                for (JsonElement id : day.getValue().getAsJsonArray()) {
                    goods.add(goodsItem(find("goods", "id", id.getAsString())));
                }
                data.add(day.getKey(), goods);
            }
            return ApiServer.reply(true, "", data);
        }));
        ApiServer.ENDPOINTS.put("notice/systemNoticePager", p -> signedIn(p, user -> cursorPage(list("notices"), p, n -> n)));
        MiyouSocialApi.register();
    }

    /** An endpoint anyone may read; a given token must still be a user's. */
    static Object open(Map<String, String> p, Answer answer) throws Exception {
        String token = p.get("token");
        JsonObject user = token == null || token.isEmpty() ? null : UserApi.findUser("token", token);
        if (user == null && token != null && !token.isEmpty()) {
            return ApiServer.reply(false, REFUSED, null);
        }
        return answer.answer(user);
    }

    /** An endpoint on the signed-in user's own data. */
    static Object signedIn(Map<String, String> p, Answer answer) throws Exception {
        JsonObject user = p.get("token") == null ? null : UserApi.findUser("token", p.get("token"));
        return user == null ? ApiServer.reply(false, REFUSED, null) : answer.answer(user);
    }

    interface Answer {
        Object answer(JsonObject user) throws Exception;
    }

    /** Goods filtered by price (yuan), category, brand and goods type, sorted, one page by position. */
    private static JsonObject goodsPage(Map<String, String> p, Predicate<JsonObject> scope) {
        long from = yuan(p.get("startPrice"), 0);
        long to = yuan(p.get("endPrice"), Long.MAX_VALUE);
        List<JsonObject> goods = filter(list("goods"), g -> scope.test(g) && in(p.get("category"), g, "category")
                && in(p.get("brandId"), g, "brandId") && in(p.get("minor"), g, "minor")
                && g.get("price").getAsLong() >= from && g.get("price").getAsLong() <= to);
        return ApiServer.reply(true, "", goods(sorted(goods, p.get("sort")), p.get("position"), p.get("size")));
    }

    /** Sort codes: 0 price high to low, 1 price low to high, 3 sales, 4 newest; else as stored. */
    private static List<JsonObject> sorted(List<JsonObject> goods, String sort) {
        List<JsonObject> list = new ArrayList<>(goods);
        Comparator<JsonObject> price = Comparator.comparingLong(g -> g.get("price").getAsLong());
        if ("0".equals(sort)) {
            list.sort(price.reversed());
        } else if ("1".equals(sort)) {
            list.sort(price);
        } else if ("3".equals(sort)) {
            list.sort(Comparator.comparingLong((JsonObject g) -> g.get("sales").getAsLong()).reversed());
        } else if ("4".equals(sort)) {
            list.sort(Comparator.comparingLong((JsonObject g) -> g.get("ctime").getAsLong()).reversed());
        }
        return list;
    }

    private static JsonArray goods(List<JsonObject> goods, String position, String size) {
        return goods(page(goods, position, size), 0, Integer.MAX_VALUE);
    }

    private static JsonArray goods(List<JsonObject> goods, int from, int count) {
        JsonArray array = new JsonArray();
        for (JsonObject g : goods.subList(from, Math.min(goods.size(), from + count))) {
            array.add(goodsItem(g));
        }
        return array;
    }

    static JsonObject goodsItem(JsonObject g) {
        JsonObject item = pick(g, "id", "name", "title", "price");
        item.add("covers", images("goods" + g.get("id")));
        return item;
    }

    /** A page by position (page index from 0) and size (10 when not given). */
    static <T> List<T> page(List<T> list, String position, String size) {
        int count = number(size, 10);
        int from = Math.min(list.size(), number(position, 0) * count);
        return list.subList(from, Math.min(list.size(), from + count));
    }

    /** A page from cursor (an offset, "0" or none for the first) with nextCursor and hasnext. */
    static <T> JsonObject cursorPage(List<T> list, Map<String, String> p, java.util.function.Function<T, JsonElement> item) {
        int from = Math.min(list.size(), number(p.get("cursor"), 0));
        int to = Math.min(list.size(), from + number(p.get("size"), 10));
        JsonArray data = new JsonArray();
        for (T t : list.subList(from, to)) {
            data.add(item.apply(t));
        }
        JsonObject reply = ApiServer.reply(true, "", data);
        reply.addProperty("nextCursor", String.valueOf(to));
        reply.addProperty("hasnext", to < list.size());
        return reply;
    }

    private static JsonArray articles(List<JsonObject> articles) {
        JsonArray array = new JsonArray();
        for (JsonObject a : articles) {
            JsonObject item = pick(a, "id", "title", "secondarytitle", "ctime", "lookNum");
            item.add("covers", images("article" + a.get("id")));
            array.add(item);
        }
        return array;
    }

    private static JsonArray subordinates(String type) {
        JsonArray array = new JsonArray();
        for (JsonObject s : list("subordinates")) {
            if (str(s, "type").equals(type)) {
                array.add(pick(s, "id", "name", "image", image("subordinate" + s.get("id"))));
            }
        }
        return array;
    }

    private static JsonObject brand(String type, JsonObject b) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.add("clientBrandId", b.get("id"));
        item.addProperty("cover", image("brand" + b.get("id")));
        return item;
    }

    /** Each entry's id and name, with an image and a cover. */
    private static JsonArray named(List<JsonObject> list, String kind) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            JsonObject item = pick(o, "id", "name", "image", image(kind + o.get("id")));
            item.addProperty("cover", image(kind + o.get("id")));
            array.add(item);
        }
        return array;
    }

    /** The miyou data: data.json's "miyou" object. */
    static JsonObject data() {
        return ApiServer.data.getAsJsonObject("miyou");
    }

    static JsonObject wallet(JsonObject user) {
        JsonObject wallet = data().getAsJsonObject("wallets").getAsJsonObject(str(user, "id"));
        return wallet == null ? new JsonObject() : wallet;
    }

    static String image(String name) {
        return ApiServer.url() + "/img/" + name + ".png";
    }

    static JsonArray images(String name) {
        JsonArray array = new JsonArray();
        array.add(image(name));
        return array;
    }

    /** A copy of the named fields, then name/value pairs to add. */
    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        int named = fields.length;
        for (int i = 0; i < fields.length; i++) {
            if (!from.has(fields[i])) {
                named = i;
                break;
            }
            o.add(fields[i], from.get(fields[i]));
        }
        for (int i = named; i + 1 < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        return o;
    }

    static List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject find(String key, String field, String value) {
        List<JsonObject> found = filter(list(key), o -> str(o, field).equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    static int count(String key, Predicate<JsonObject> test) {
        return filter(list(key), test).size();
    }

    static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    /** True when values (a comma list) is empty or holds the object's field. */
    private static boolean in(String values, JsonObject o, String field) {
        return values == null || values.trim().isEmpty() || Arrays.asList(values.split(",")).contains(str(o, field));
    }

    static int number(String s, int empty) {
        return s == null || s.trim().isEmpty() ? empty : Integer.parseInt(s.trim());
    }

    private static long yuan(String s, long empty) {
        return s == null || s.trim().isEmpty() ? empty : Math.round(Double.parseDouble(s.trim()) * 100);
    }
}
