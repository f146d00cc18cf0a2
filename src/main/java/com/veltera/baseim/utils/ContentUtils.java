/*
 * Builds outgoing frames for both socket connections. request wraps a numeric type and the user id
 * under "master", and frame prefixes the encoded JSON with its byte length. The three public
 * request builders differ only in the type code they pass.
 */
package com.veltera.baseim.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 推送（及 IM 聊天）连接的请求帧：4 字节大端长度 + UTF-8 JSON
 */
public class ContentUtils {

    /** 注册 */
    public static byte[] Register(String master) throws JSONException {
        return request(1, master);
    }

    /** 心跳 */
    public static byte[] PushHeartbeat(String master) throws JSONException {
        return request(2, master);
    }

    /** 注销 */
    public static byte[] Logout(String master) throws JSONException {
        return request(5, master);
    }

    private static byte[] request(int type, String master) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("master", master);
        return frame(json);
    }

    public static byte[] frame(JSONObject json) {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        // ByteBuffer writes big-endian by default, so a 20-byte body gives 24 bytes starting 00 00
        // 00 14. The length counts UTF-8 bytes, not characters.
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }
}
