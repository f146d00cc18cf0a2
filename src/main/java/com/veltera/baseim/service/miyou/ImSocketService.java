/*
 * Keeps one TCP connection to the chat relay for the cached user, using three threads. The main
 * thread starts and stops the service and receives outgoing broadcasts. A dedicated "ImSocket"
 * thread runs connectLoop, which connects, registers and then blocks on reads, passing each
 * decoded frame to receive. A single-thread executor runs send for outgoing messages. The socket
 * and output stream are shared between these threads; write is the only path to the stream, and
 * close is the only place that tears it down. The loop lives as long as running is true, and
 * onDestroy ends it by clearing that flag and closing the socket.
 */
package com.veltera.baseim.service.miyou;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.baseim.utils.LogUtil;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IM 聊天连接：以缓存的登录用户连到聊天中转服务器（UserInfo 的 imHost:imPort），帧为 4 字节大端长度 + UTF-8 JSON。
 * 注册 {type:1, master}；聊天 {type:4, from, fromnick, fromicon, to, content, contentType, url, extra, thumbnailUrl, time}。
 * 收到的聊天消息存入 IMChatManager 并以本地广播 ACTION_NEW_MESSAGE 通知（extra "message"）；
 * 本地广播 ACTION_SEND_MESSAGE 交来的消息（extra "message"）发给服务器。断开后每 3 秒重连。
 */
public class ImSocketService extends Service {

    private static final String TAG = "ImSocketService";
    public static final String ACTION_NEW_MESSAGE = "im_new_message";
    public static final String ACTION_SEND_MESSAGE = "im_send_message";
    /**
     * Pause in milliseconds before the next connection attempt; it is only waited when running is
     * still true.
     */
    private static final long RECONNECT_DELAY = 3 * 1000;

    /**
     * Set on the main thread in onStartCommand and onDestroy, and read by the connection thread,
     * hence volatile. Clearing it makes the loop exit once the current blocking read fails.
     */
    private volatile boolean running;
    /**
     * Published by the connection thread and cleared by close, which can run on either the
     * connection thread or the main thread.
     */
    private volatile Socket socket;
    /**
     * A null value means not connected: write then throws instead of sending.
     */
    private volatile DataOutputStream dos;
    /**
     * Read only when the loop is not already running, so a running connection keeps using the user
     * it started with.
     */
    private UserInfo user;
    /**
     * A single thread keeps outgoing frames in the order their broadcasts arrived and keeps socket
     * writes off the main thread, where local broadcasts are delivered.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private LocalBroadcastManager localBroadcastManager;

    /**
     * A message that arrives while disconnected fails inside send and is logged. It is not queued
     * for later.
     */
    private final BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null when the intent carries no "message" extra; such intents are ignored.
            final ChatMessage msg = (ChatMessage) intent.getSerializableExtra("message");
            if (msg != null) {
                writer.execute(new Runnable() {
                    @Override
                    public void run() {
                        send(msg);
                    }
                });
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per service instance here rather than in onStartCommand, and
        // unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(sendReceiver, new IntentFilter(ACTION_SEND_MESSAGE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while the loop runs does nothing but return START_STICKY: it neither
        // reconnects nor rereads the user.
        if (!running) {
            user = BaseApplication.getUserInfo();
            // Without both a host and a port there is nothing to connect to, so the service stops
            // itself and asks not to be recreated.
            if (CommonUtil.isBlank(user.getImHost()) || CommonUtil.isBlank(user.getImPort())) {
                stopSelf();
                return START_NOT_STICKY;
            }
            // Set before the thread starts so that connectLoop's first check passes.
            running = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connectLoop();
                }
            }, "ImSocket").start();
        }
        // START_STICKY lets the system recreate a killed service; onStartCommand then runs again
        // and reads the cached user afresh.
        return START_STICKY;
    }

    private void connectLoop() {
        while (running) {
            try {
                // A fresh Socket is created on every pass because a closed socket cannot be
                // reused.
                Socket s = new Socket();
                // A non-numeric port makes parseInt throw; like a connect failure or the 10-second
                // timeout, it is caught below and retried after each delay while running.
                s.connect(new InetSocketAddress(user.getImHost(), Integer.parseInt(user.getImPort())), 10 * 1000);
                // Published before the registration write because write needs dos to be set.
                socket = s;
                dos = new DataOutputStream(s.getOutputStream());
                // Registration is the first frame this thread writes on each new connection,
                // including every reconnect.
                write(ContentUtils.Register(user.getId()));
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (running) {
                    // readInt blocks until four bytes arrive and reads them big-endian. End of
                    // stream throws EOFException, which ends this connection.
                    int len = in.readInt();
                    // The 5 MiB cap (5,242,880 bytes) stops a corrupt length from allocating a
                    // huge array; a longer frame drops the connection. A negative length fails at
                    // the array allocation and is caught the same way.
                    if (len > 5 * 1024 * 1024) {
                        throw new IllegalStateException("oom");
                    }
                    byte[] body = new byte[len];
                    in.readFully(body);
                    // A body that is not valid JSON throws JSONException and drops the connection
                    // like any other error.
                    receive(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                }
            } catch (Exception e) {
                // Every failure lands here, including the one caused when onDestroy closes the
                // socket under a blocked read.
                LogUtil.d(TAG, "connection: " + e);
            }
            // Clearing dos before the wait makes sends during the wait fail at once.
            close();
            if (running) {
                try {
                    Thread.sleep(RECONNECT_DELAY);
                } catch (InterruptedException e) {
                    // An interrupt during the wait returns without reconnecting. running is left
                    // true, so onStartCommand will not start another loop.
                    return;
                }
            }
        }
    }

    private void receive(JSONObject json) {
        // Runs on the connection thread. Only type 4 (chat) frames are handled; every other type
        // is ignored.
        if (json.optInt("type") != 4) {
            return;
        }
        ChatMessage msg = new ChatMessage();
        // Incoming messages belong to the current user and are filed as friend chat.
        msg.setMaster(user.getId());
        msg.setType("friend");
        msg.setFromuser(json.optString("from"));
        msg.setFromusernick(json.optString("fromnick"));
        // fromnick fills both the sender nick and the display nickname.
        msg.setNickname(json.optString("fromnick"));
        msg.setUserIcon(json.optString("fromicon"));
        msg.setTouser(json.optString("to"));
        msg.setContent(json.optString("content"));
        // contentType falls back to "txt" only when the key is absent.
        msg.setContentType(json.optString("contentType", "txt"));
        msg.setUrl(json.optString("url"));
        msg.setExtra(json.optString("extra"));
        msg.setThumbnailUrl(json.optString("thumbnailUrl"));
        msg.setTime(json.optString("time"));
        // The message is stored first and then broadcast; the broadcast carries the same object as
        // its "message" extra.
        IMChatManager.getInstance(this).saveChatMessage(msg, msg.getFromuser(), msg.getFromusernick(), msg.getUserIcon());
        localBroadcastManager.sendBroadcast(new Intent(ACTION_NEW_MESSAGE).putExtra("message", msg));
    }

    private void send(ChatMessage msg) {
        try {
            // Uses the same keys receive reads, so both directions share one message shape. In
            // org.json, putting a null value removes the key, so null fields are left out.
            JSONObject json = new JSONObject();
            json.put("type", 4);
            json.put("from", msg.getFromuser());
            json.put("fromnick", msg.getFromusernick());
            json.put("fromicon", msg.getUserIcon());
            json.put("to", msg.getTouser());
            json.put("content", msg.getContent());
            json.put("contentType", msg.getContentType());
            json.put("url", msg.getUrl());
            json.put("extra", msg.getExtra());
            json.put("thumbnailUrl", msg.getThumbnailUrl());
            json.put("time", msg.getTime());
            write(ContentUtils.frame(json));
        } catch (Exception e) {
            // Any failure, including not being connected, is only logged, and the message is not
            // retried.
            LogUtil.d(TAG, "send: " + e);
        }
    }

    /**
     * synchronized so that the registration frame from the connection thread and chat frames from
     * the writer thread never interleave their bytes on the stream.
     */
    private synchronized void write(byte[] frame) throws java.io.IOException {
        if (dos == null) {
            throw new java.io.IOException("not connected");
        }
        dos.write(frame);
        dos.flush();
    }

    private void close() {
        // dos is cleared first so that later writes fail with "not connected" instead of reaching
        // a closing socket. Closing the socket also wakes a blocked read with an exception.
        dos = null;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before close so that, when the read fails, the loop sees running is false and
        // exits instead of reconnecting.
        running = false;
        localBroadcastManager.unregisterReceiver(sendReceiver);
        close();
        // Already queued sends still run after shutdown, but they fail because dos is now null.
        writer.shutdown();
    }
}
