package com.veltera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server (MsgPushService's socket), on 127.0.0.1 at ApiServer.port(1).
 * Answers register (type 1), heartbeat (2) and logout (5, then closes); push() sends a type-4
 * frame with payloads to a registered user.
 */
public class PushServer extends FrameServer {

    private static final PushServer INSTANCE = new PushServer();
    private static final Map<String, Conn> REGISTERED = new ConcurrentHashMap<>();

    static void startServer() {
        INSTANCE.start(ApiServer.port(1), "push-stand-in");
    }

    /** Whether the user is registered now. */
    public static boolean registered(String master) {
        return REGISTERED.containsKey(master);
    }

    /** Pushes one payload {id, title, content, time, extra{type}} to the user; false when not registered. */
    public static boolean push(String master, JsonObject payload) {
        Conn conn = REGISTERED.get(master);
        if (conn == null) {
            return false;
        }
        JsonObject frame = answer(4, true);
        JsonArray payloads = new JsonArray();
        payloads.add(payload);
        frame.add("payloads", payloads);
        return conn.send(frame);
    }

    @Override
    void onFrame(Conn conn, JsonObject frame) {
        int type = frame.get("type").getAsInt();
        if (type == 1) {
            conn.master = frame.get("master").getAsString();
            REGISTERED.put(conn.master, conn);
            conn.send(answer(1, true));
        } else if (type == 2) {
            conn.send(answer(2, conn.master != null));
        } else if (type == 5) {
            if (conn.master != null) {
                REGISTERED.remove(conn.master, conn);
            }
            conn.send(answer(5, true));
            conn.close();
        } else {
            conn.send(answer(0, false));
        }
    }

    @Override
    void onClose(Conn conn) {
        if (conn.master != null) {
            REGISTERED.remove(conn.master, conn);
        }
    }
}
