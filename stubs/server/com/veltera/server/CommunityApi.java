package com.veltera.server;

import com.google.gson.JsonArray;

/**
 * Stand-in for the notice service of the API server: the system notices in data.json's
 * "notices", answered to a signed-in user (a token of data.json's "users").
 */
class CommunityApi {

    static void register() {
        ApiServer.ENDPOINTS.put("notice/systemNoticePager", params -> {
            if (UserApi.findUser("token", params.get("token")) == null) {
                return ApiServer.reply(false, "请先登录", null);
            }
            JsonArray notices = ApiServer.data.has("notices") ? ApiServer.data.getAsJsonArray("notices") : new JsonArray();
            return ApiServer.reply(true, "", notices);
        });
    }
}
