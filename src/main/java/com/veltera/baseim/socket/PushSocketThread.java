/*
 * Lazily created singleton holding one TCP connection to the push server. Callers connect with
 * SocketStart and then read and write through the raw streams it hands out. Every method locks the
 * instance, so a pending connect blocks the other calls for up to the 10-second timeout.
 */
package com.veltera.baseim.socket;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 推送服务的 TCP 连接（单例）
 */
public class PushSocketThread {

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static PushSocketThread instance;

    private Socket socket;
    private DataOutputStream dos;
    private InputStream dis;

    public static synchronized PushSocketThread getInstance() {
        if (instance == null) {
            instance = new PushSocketThread();
        }
        return instance;
    }

    /**
     * 连接 host:port，阻塞直到连上或失败
     */
    public synchronized boolean SocketStart(String host, String port, String master) {
        // A new call replaces the socket and streams; the earlier socket is not closed here. On
        // failure the fields keep their previous values.
        try {
            Socket s = new Socket();
            // A non-numeric port makes parseInt throw NumberFormatException, which is caught below
            // and turned into false.
            s.connect(new InetSocketAddress(host, Integer.parseInt(port)), CONNECT_TIMEOUT);
            socket = s;
            dos = new DataOutputStream(s.getOutputStream());
            dis = s.getInputStream();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean isConnected() {
        // Stays true until this side closes the socket. A connection dropped by the server still
        // reads as connected until a read or write fails.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public synchronized DataOutputStream getDOS() {
        return dos;
    }

    public synchronized InputStream getDIS() {
        return dis;
    }
}
