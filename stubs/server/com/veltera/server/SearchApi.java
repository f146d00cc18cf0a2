package com.veltera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Stand-in for the search service: "search/hotSearchAll" answers data.json's "hotSearches",
 * "goods/goodsSearch" the "searchGoods" whose name holds the "keyword" parameter; each item is
 * {"id", "name"} in "data".
 */
class SearchApi {

    static void register() {
        ApiServer.ENDPOINTS.put("search/hotSearchAll", params -> ApiServer.reply(true, "", ApiServer.data.getAsJsonArray("hotSearches")));
        ApiServer.ENDPOINTS.put("goods/goodsSearch", params -> {
            String keyword = params.getOrDefault("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonElement goods : ApiServer.data.getAsJsonArray("searchGoods")) {
                if (goods.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    found.add(goods);
                }
            }
            return ApiServer.reply(true, "", found);
        });
    }
}
