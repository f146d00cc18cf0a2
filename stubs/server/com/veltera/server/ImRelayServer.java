package com.veltera.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM chat relay (ImSocketService's socket), on 127.0.0.1 at ApiServer.port(2).
 * A client registers (type 1, master); a chat frame (type 4, to) is relayed to its recipient,
 * or kept until the recipient registers.
 */
public class ImRelayServer extends FrameServer {

    private static final ImRelayServer INSTANCE = new ImRelayServer();
    private static final Map<String, Conn> ONLINE = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> WAITING = new ConcurrentHashMap<>();

    static void startServer() {
        INSTANCE.start(ApiServer.port(2), "im-relay-stand-in");
    }

    /** Whether the user is connected and registered now. */
    public static boolean online(String master) {
        return ONLINE.containsKey(master);
    }

    @Override
    synchronized void onFrame(Conn conn, JsonObject frame) {
        int type = frame.get("type").getAsInt();
        if (type == 1) {
            conn.master = frame.get("master").getAsString();
            ONLINE.put(conn.master, conn);
            conn.send(answer(1, true));
            List<JsonObject> waiting = WAITING.remove(conn.master);
            if (waiting != null) {
                waiting.forEach(conn::send);
            }
        } else if (type == 4 && conn.master != null) {
            JsonObject message = frame.deepCopy();
            message.addProperty("success", true);
            message.addProperty("from", conn.master);
            String to = message.get("to").getAsString();
            Conn recipient = ONLINE.get(to);
            if (recipient == null || !recipient.send(message)) {
                WAITING.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
            }
        } else {
            conn.send(answer(0, false));
        }
    }

    @Override
    void onClose(Conn conn) {
        if (conn.master != null) {
            ONLINE.remove(conn.master, conn);
        }
    }
}
