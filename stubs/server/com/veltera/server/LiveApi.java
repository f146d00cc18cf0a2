/*
 * Answers come from data.json's lists with no paging. The push and chat addresses point at this
 * host, with chat on port(3). A cart add must ask for between 1 and the SKU's stock. Each add
 * appends a new line even for the same SKU, so cartCount counts lines rather than items.
 */
package com.veltera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the live-room HTTP endpoints: "liveroom/load" (the room from data.json's
 * "liveRooms", with the address of the live-room chat stand-in), the goods shown in a room
 * ("liveGoods"), their SKU lookup by size and colour, and the shopping cart of the user whose
 * token is sent (kept in "carts").
 */
class LiveApi {

    static void register() {
        ApiServer.ENDPOINTS.put("liveroom/load", params -> {
            JsonObject room = find("liveRooms", "id", params.get("id"));
            if (room == null) {
                return ApiServer.reply(false, "直播间不存在", null);
            }
            JsonObject info = room.deepCopy();
            info.addProperty("pushRtmp", "rtmp://" + ApiServer.HOST + "/" + room.get("stream").getAsString());
            info.addProperty("serverAddress", ApiServer.HOST + ":" + ApiServer.port(3));
            return ApiServer.reply(true, "", info);
        });
        ApiServer.ENDPOINTS.put("liveroom/getLiveRecommend", params -> {
            JsonArray goods = new JsonArray();
            for (JsonElement e : ApiServer.data.getAsJsonArray("liveGoods")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("liveId").getAsString().equals(params.get("liveId"))) {
                    JsonObject shown = item.deepCopy();
                    shown.remove("skus");
                    JsonArray covers = new JsonArray();
                    covers.add(System.getProperty("store.url", ApiServer.url()) + "/" + StoreApi.FILES + shown.remove("cover").getAsString());
                    shown.addProperty("coversJson", covers.toString());
                    goods.add(shown);
                }
            }
            return ApiServer.reply(true, "", goods);
        });
        ApiServer.ENDPOINTS.put("goods/selectSkuNum", params -> {
            JsonObject sku = sku(params.get("gid"), s -> s.get("size").getAsString().equals(params.get("size"))
                    && s.get("color").getAsString().equals(params.get("color")));
            return sku == null ? ApiServer.reply(false, "没有该规格", null) : ApiServer.reply(true, "", sku);
        });
        ApiServer.ENDPOINTS.put("shoppingCart/addShoppingCart", params -> {
            JsonObject user = UserApi.findUser("token", params.get("token"));
            if (user == null) {
                return ApiServer.reply(false, "请先登录", null);
            }
            int num = Integer.parseInt(params.get("num"));
            JsonObject sku = sku(params.get("goodsId"), s -> s.get("skuid").getAsString().equals(params.get("skuid")));
            if (sku == null || num < 1 || num > sku.get("stock").getAsInt()) {
                return ApiServer.reply(false, sku == null ? "没有该规格" : "库存不足", null);
            }
            synchronized (LiveApi.class) {
                JsonObject carts = ApiServer.data.has("carts") ? ApiServer.data.getAsJsonObject("carts") : new JsonObject();
                ApiServer.data.add("carts", carts);
                String owner = user.get("id").getAsString();
                JsonArray cart = carts.has(owner) ? carts.getAsJsonArray(owner) : new JsonArray();
                carts.add(owner, cart);
                JsonObject line = new JsonObject();
                for (String key : new String[]{"goodsId", "skuid", "format"}) {
                    line.addProperty(key, params.get(key));
                }
                line.addProperty("num", num);
                cart.add(line);
                JsonObject data = new JsonObject();
                data.addProperty("cartCount", cart.size());
                return ApiServer.reply(true, "加入购物车成功", data);
            }
        });
    }

    static JsonObject find(String list, String field, String value) {
        for (JsonElement e : ApiServer.data.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private interface SkuTest {
        boolean matches(JsonObject sku);
    }

    private static JsonObject sku(String goodsId, SkuTest test) {
        JsonObject goods = find("liveGoods", "id", goodsId);
        if (goods != null) {
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                if (test.matches(e.getAsJsonObject())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
