package com.veltera.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the live-room chat server, on 127.0.0.1 at ApiServer.port(3). Frames both ways are
 * a 4-byte big-endian length + UTF-8 JSON. Requests {type, master, roomId, content}: 1 enter,
 * 2 leave, 3 heartbeat, 4 chat, 5 like. Each is answered with {type, success, uid, content,
 * userName, userIcon}; arrivals, departures, chat lines and likes also go to the others in the room.
 * A member whose connection ends leaves the room.
 */
class LiveChatServer {

    private static final Map<String, Set<Member>> ROOMS = new ConcurrentHashMap<>();

    private static class Member {
        final DataOutputStream out;
        String uid;
        String roomId;

        Member(Socket socket) throws IOException {
            out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(JsonObject frame) {
            try {
                byte[] body = frame.toString().getBytes(StandardCharsets.UTF_8);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
            } catch (IOException ignored) {
                // The reader of this member sees the closed connection and makes it leave.
            }
        }
    }

    static void start() throws IOException {
        ServerSocket server = new ServerSocket(ApiServer.port(3), 50, InetAddress.getByName(ApiServer.HOST));
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "live-chat-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(Socket socket) {
        Member me = null;
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream())) {
            me = new Member(s);
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JsonObject request = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                answer(me, request.get("type").getAsInt(), text(request, "master"), text(request, "roomId"), text(request, "content"));
            }
        } catch (Exception e) {
            // The connection ended.
        } finally {
            if (me != null && me.roomId != null) {
                leave(me);
            }
        }
    }

    private static void answer(Member me, int type, String uid, String roomId, String content) {
        boolean inRoom = me.roomId != null && me.roomId.equals(roomId) && me.uid.equals(uid);
        if (type == 1 && !inRoom && LiveApi.find("liveRooms", "id", roomId) != null) {
            if (me.roomId != null) {
                leave(me);
            }
            me.uid = uid;
            me.roomId = roomId;
            ROOMS.computeIfAbsent(roomId, k -> new CopyOnWriteArraySet<>()).add(me);
            toRoom(me, frame(1, true, uid, ""));
        } else if (type == 2 && inRoom) {
            me.send(frame(2, true, uid, ""));
            leave(me);
        } else if (type == 3) {
            me.send(frame(3, inRoom, uid, ""));
        } else if ((type == 4 && inRoom && !content.isEmpty()) || (type == 5 && inRoom)) {
            toRoom(me, frame(type, true, uid, content));
        } else {
            me.send(frame(type, false, uid, "refused"));
        }
    }

    private static void leave(Member me) {
        Set<Member> room = ROOMS.get(me.roomId);
        me.roomId = null;
        if (room != null && room.remove(me)) {
            JsonObject frame = frame(2, true, me.uid, "");
            for (Member other : room) {
                other.send(frame);
            }
        }
    }

    /** To the sender (its answer) and to everyone else in its room. */
    private static void toRoom(Member me, JsonObject frame) {
        for (Member member : ROOMS.get(me.roomId)) {
            member.send(frame);
        }
    }

    private static JsonObject frame(int type, boolean success, String uid, String content) {
        JsonObject user = UserApi.findUser("id", uid);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("success", success);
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
