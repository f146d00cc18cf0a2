/*
 * Builds length-prefixed request frames for the chat room; each public method only fixes the type
 * code, and request assembles the JSON and the prefix. The prefix counts UTF-8 bytes, not
 * characters: a body of 40 bytes gives a 44-byte array starting 00 00 00 28.
 */
package com.telteza.quekeim;

import org.json.JSONObject;

import java.nio.ByteBuffer;

/**
 * 直播间聊天请求帧：4 字节大端长度 + UTF-8 JSON {type, master, roomId, content}。
 * type: 1 进入房间, 2 退出房间, 3 心跳, 4 发消息, 5 点赞
 */
public class ContentUtils {

    public static byte[] sendInRequest(String master, String roomId) throws Exception {
        return request(1, master, roomId, null);
    }

    public static byte[] sendOutRequest(String master, String roomId) throws Exception {
        return request(2, master, roomId, null);
    }

    public static byte[] sendConnectRequest(String master, String roomId) throws Exception {
        return request(3, master, roomId, null);
    }

    public static byte[] sendChatRequest(String master, String roomId, String content) throws Exception {
        return request(4, master, roomId, content);
    }

    public static byte[] sendZanRequest(String master, String roomId) throws Exception {
        return request(5, master, roomId, null);
    }

    private static byte[] request(int type, String master, String roomId, String content) throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("master", master);
        json.put("roomId", roomId);
        // Only the chat request passes content; the other types leave the key out.
        if (content != null) {
            json.put("content", content);
        }
        byte[] body = json.toString().getBytes("UTF-8");
        // The buffer is allocated to the exact frame size, so array() returns just the frame with
        // no spare bytes.
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }
}
