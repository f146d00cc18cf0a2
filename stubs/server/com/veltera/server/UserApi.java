package com.veltera.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the sign-in service: accepts the phone and password pairs in data.json's "users"
 * and answers that user, with the addresses of the push and IM relay stand-ins.
 */
class UserApi {

    static void register() {
        ApiServer.ENDPOINTS.put("user/loginByPassword", params -> {
            JsonObject user = findUser("phone", params.get("phone"));
            if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
                return ApiServer.reply(false, "手机号或密码错误", null);
            }
            JsonObject reply = ApiServer.reply(true, "登录成功", null);
            reply.add("user", signedIn(user));
            return reply;
        });
    }

    static JsonObject findUser(String field, String value) {
        for (JsonElement e : ApiServer.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app reads it: no password, with its push and IM relay addresses and upload URL. */
    private static JsonObject signedIn(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("notice", ApiServer.HOST);
        info.addProperty("tzPoint", String.valueOf(ApiServer.port(1)));
        info.addProperty("noticeId", user.get("id").getAsString());
        info.addProperty("imHost", ApiServer.HOST);
        info.addProperty("imPort", String.valueOf(ApiServer.port(2)));
        info.addProperty("uploadImgUrl", System.getProperty("store.url", ApiServer.url()) + "/storage/handle");
        return info;
    }
}
