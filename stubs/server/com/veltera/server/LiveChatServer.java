package com.veltera.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the live-room chat server, on 127.0.0.1 at ApiServer.port(3). Frames both ways are
 * a 4-byte big-endian length + UTF-8 JSON. Requests {type, master, roomId, content}: 1 enter,
 * 2 leave, 3 heartbeat, 4 chat, 5 like. Each is answered with {type, success, uid, content,
 * userName, userIcon}; arrivals, departures, chat lines and likes also go to the others in the room.
 * A member whose connection ends leaves the room.
 */
class LiveChatServer extends FrameServer {

    private static final LiveChatServer INSTANCE = new LiveChatServer();
    /** Each member's connection (its uid in master) and the room it is in. */
    private static final Map<Conn, String> ROOM_OF = new ConcurrentHashMap<>();

    static void startServer() {
        INSTANCE.start(ApiServer.port(3), "live-chat-stand-in");
    }

    @Override
    void onFrame(Conn me, JsonObject request) {
        int type = request.get("type").getAsInt();
        String uid = text(request, "master");
        String roomId = text(request, "roomId");
        String content = text(request, "content");
        boolean inRoom = roomId.equals(ROOM_OF.get(me)) && uid.equals(me.master);
        if (type == 1 && !inRoom && LiveApi.find("liveRooms", "id", roomId) != null) {
            leave(me);
            me.master = uid;
            ROOM_OF.put(me, roomId);
            toRoom(roomId, frame(1, true, uid, ""));
        } else if (type == 2 && inRoom) {
            me.send(frame(2, true, uid, ""));
            leave(me);
        } else if (type == 3) {
            me.send(frame(3, inRoom, uid, ""));
        } else if ((type == 4 && inRoom && !content.isEmpty()) || (type == 5 && inRoom)) {
            toRoom(roomId, frame(type, true, uid, content));
        } else {
            me.send(frame(type, false, uid, "refused"));
        }
    }

    @Override
    void onClose(Conn conn) {
        leave(conn);
    }

    /** Takes the member out of its room, telling the others. */
    private static void leave(Conn me) {
        String roomId = ROOM_OF.remove(me);
        if (roomId != null) {
            toRoom(roomId, frame(2, true, me.master, ""));
        }
    }

    /** To everyone in the room (the sender's answer included). */
    private static void toRoom(String roomId, JsonObject frame) {
        ROOM_OF.forEach((member, room) -> {
            if (room.equals(roomId)) {
                member.send(frame);
            }
        });
    }

    private static JsonObject frame(int type, boolean success, String uid, String content) {
        JsonObject user = UserApi.findUser("id", uid);
        JsonObject frame = answer(type, success);
        frame.addProperty("uid", uid);
        frame.addProperty("content", content);
        frame.addProperty("userName", user == null ? "游客" + uid : user.get("name").getAsString());
        frame.addProperty("userIcon", user == null ? "" : user.get("icon").getAsString());
        return frame;
    }

    private static String text(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }
}
