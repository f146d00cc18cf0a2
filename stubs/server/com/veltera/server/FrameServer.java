/*
 * Accepts TCP connections on a daemon thread and reads each one on its own daemon thread. Any read
 * or parse failure, end of stream included, closes the connection and calls onClose. Sends are
 * synchronized per connection, so frames written from different threads never interleave.
 */
package com.veltera.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Base of the TCP stand-ins that speak the app's framing: 4-byte big-endian length + UTF-8 JSON.
 * Each connection gets a reader thread that hands every frame to onFrame.
 */
abstract class FrameServer {

    /** One client connection. */
    static class Conn {
        final Socket socket;
        private final DataOutputStream out;
        String master;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized boolean send(JsonObject json) {
            try {
                byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    void start(int port, String name) {
        try {
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(ApiServer.HOST));
            daemon(() -> {
                while (true) {
                    try {
                        Conn conn = new Conn(server.accept());
                        daemon(() -> read(conn), name + "-conn");
                    } catch (IOException e) {
                        return;
                    }
                }
            }, name);
        } catch (BindException e) {
            // Already served by this JVM through another class loader.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(Conn conn) {
        try (DataInputStream in = new DataInputStream(conn.socket.getInputStream())) {
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                onFrame(conn, new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        } catch (Exception e) {
            conn.close();
            onClose(conn);
        }
    }

    abstract void onFrame(Conn conn, JsonObject frame);

    abstract void onClose(Conn conn);

    static JsonObject answer(int type, boolean success) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("success", success);
        return json;
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
