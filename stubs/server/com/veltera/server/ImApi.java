/*
 * Codes are six random digits kept in memory per phone, and only 11-digit numbers starting with 1
 * get one. Register and reset remove the code once they succeed, while verifyCode leaves it. A new
 * user's id is one above the highest among users and miyou people, and its token is built from
 * that id.
 */
package com.veltera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the sign-in service's register and password endpoints, and for the SMS gateway:
 * user/createAuthCode issues a code for the phone, keeps it and gives it back in its reply;
 * user/register, user/verifyCode and user/forgotPassword check it.
 */
public class ImApi {

    /** The last code issued per phone. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        ApiServer.ENDPOINTS.put("user/createAuthCode", params -> {
            String phone = params.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return ApiServer.reply(false, "手机号格式不对", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(phone, code);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return ApiServer.reply(true, "验证码已发送", data);
        });
        ApiServer.ENDPOINTS.put("user/verifyCode", params -> codeMatches(params)
                ? ApiServer.reply(true, "验证通过", null) : ApiServer.reply(false, "验证码错误", null));
        ApiServer.ENDPOINTS.put("user/register", params -> {
            if (!codeMatches(params)) {
                return ApiServer.reply(false, "验证码错误", null);
            }
            if (UserApi.findUser("phone", params.get("phone")) != null) {
                return ApiServer.reply(false, "该手机号已注册", null);
            }
            // A new id after every user's, the shop's other people included.
            int id = 0;
            JsonArray people = new JsonArray();
            people.addAll(ApiServer.data.getAsJsonArray("users"));
            people.addAll(ApiServer.data.getAsJsonObject("miyou").getAsJsonArray("people"));
            for (JsonElement e : people) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(id + 1));
            user.addProperty("phone", params.get("phone"));
            user.addProperty("password", params.get("password"));
            user.addProperty("token", "token-" + (id + 1));
            user.addProperty("name", params.get("phone"));
            user.addProperty("icon", "");
            ApiServer.data.getAsJsonArray("users").add(user);
            CODES.remove(params.get("phone"));
            return ApiServer.reply(true, "注册成功", null);
        });
        ApiServer.ENDPOINTS.put("user/forgotPassword", params -> {
            JsonObject user = UserApi.findUser("phone", params.get("phone"));
            if (!codeMatches(params)) {
                return ApiServer.reply(false, "验证码错误", null);
            }
            if (user == null) {
                return ApiServer.reply(false, "该手机号未注册", null);
            }
            user.addProperty("password", params.get("password"));
            CODES.remove(params.get("phone"));
            return ApiServer.reply(true, "密码已重置", null);
        });
    }

    private static boolean codeMatches(Map<String, String> params) {
        String code = CODES.get(String.valueOf(params.get("phone")));
        return code != null && code.equals(params.get("code"));
    }
}
