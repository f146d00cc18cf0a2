/*
 * Keeps a TCP link from a background service to a live-room chat server, using the roomId, HOST,
 * PORT and master extras of the intent that binds or starts it. Each of those entry points starts
 * a worker thread that calls connect. connect opens the socket, sends enter-room and a heartbeat,
 * then starts a reader thread and a 60-second heartbeat timer. The reader decodes length-prefixed
 * UTF-8 JSON frames and rebroadcasts replies locally by their type. Chat, leave and like requests
 * arrive as local broadcasts and are written by sendMsg on new threads. Failed connects, failed
 * heartbeats and reader errors post CONNECT_SERVIE_ACTION, which retries connect after
 * HEART_BEAT_RATE.
 */
package com.telteza.quekeim;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.LogUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomChatService extends Service {
    /**
     * Static, so the values outlive the instance. Each onBind or onStartCommand with an intent
     * overwrites them, and getStringExtra gives null for an extra that is missing.
     */
    public static String HOST = "";
    public static String PORT = "";
    private static final String TAG = LiveRoomChatService.class.getCanonicalName();
    /**
     * Replaced on each successful connect and read without locking by the reader, heartbeat and
     * send threads.
     */
    private DataInputStream dis = null;
    private DataOutputStream dos = null;
    private Thread thread = null;
    private Socket socket;
    private InetSocketAddress isa;
    private String roomId;
    private String master;
    /**
     * Holds the fully qualified name of this class.
     */
    public final static String IM_SERVICE_PACKAGE = "com.telteza.quekeim.LiveRoomChatService";
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set to true by connect after its heartbeat write, and by sendMsg on a connected socket;
     * nothing in this class sets it back to false.
     */
    private Boolean isContect = false;

    public ImSocketReceiver imReceiver;

    /**
     * The what-code of the delayed retry message that handler turns into a connect attempt.
     */
    public static final int CONNECT_SERVIE_ACTION = 100;
    public static final int HEART_BEAT_ACTION = 200;
    /**
     * A Handler built with no Looper binds to the thread that constructs the service, which is the
     * main thread. connect is moved to a new thread because it blocks on network I/O, which
     * Android rejects on the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_SERVIE_ACTION:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This check runs again when the retry fires. onDestroy sets master to
                            // null, so a retry still queued after destroy opens no socket.
                            if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT)
                                    && !CommonUtil.isBlank(master)) {
                                connect();
                            }
                        }
                    }).start();
                    break;
            }
        }
    };

    /**
     * A local binder: clients in the same process call getService to reach this instance directly.
     */
    public class MyBinder extends Binder {
        public LiveRoomChatService getService() {
            return LiveRoomChatService.this;
        }
    }

    /**
     * onBind and onStartCommand can each start a connect. Because connect is synchronized, the
     * second attempt waits, then closes the socket the first one opened and replaces it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.d(TAG, "onBind: ");
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            HOST = intent.getStringExtra("HOST");
            PORT = intent.getStringExtra("PORT");
            master = intent.getStringExtra("master");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.isBlank(HOST)
                        && !CommonUtil.isBlank(PORT)
                        && !CommonUtil.isBlank(master)) {
                    connect();
                }
            }
        }).start();
        // A field initializer runs while the service is constructed, so myBinder exists before the
        // system calls onBind, even though it is declared below.
        return myBinder;
    }

    private MyBinder myBinder = new MyBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate: ");
        // Only these three actions reach imReceiver; it is unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        imReceiver = new ImSocketReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_chatmessage");
        filter.addAction("user_out_room");
        filter.addAction("user_like");
        localBroadcastManager.registerReceiver(imReceiver, filter);
    }

    /**
     * Same extras and connect path as onBind, for a service started with startService.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand: ");
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            HOST = intent.getStringExtra("HOST");
            PORT = intent.getStringExtra("PORT");
            master = intent.getStringExtra("master");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.isBlank(HOST)
                        && !CommonUtil.isBlank(PORT)
                        && !CommonUtil.isBlank(master)) {
                    connect();
                }
            }
        }).start();
        // START_STICKY lets the system recreate the service and call this again with a null
        // intent. On a new instance master is then still null, so the guard skips connect.
        return Service.START_STICKY;
    }

    /**
     * Order matters here. First cancel any pending heartbeat, then open a new socket. Next send
     * enter-room (type 1) followed by a heartbeat (type 3). Only if the heartbeat write succeeds
     * does the reader thread start and the heartbeat loop resume. A failed connect retries after
     * HEART_BEAT_RATE, which is 60 s. Integer.parseInt throws NumberFormatException on a
     * non-numeric PORT. One connect runs at a time, and it closes the connection it replaces.
     */
    private synchronized void connect() {
        LogUtil.d(TAG, " connect: " + HOST
                + " " + PORT + " " + master);
        heartBeatHandler.removeCallbacks(heartBeatRunnable);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = new Socket();
        // The InetSocketAddress constructor tries to resolve HOST right away; an unresolved name
        // makes SocketStart fail with UnknownHostException, which leads to the retry branch.
        isa = new InetSocketAddress(HOST, Integer.parseInt(PORT));
        if (SocketStart()) {
            if (socket.isConnected()) {
                try {
                    dis = new DataInputStream(socket.getInputStream());
                    dos = new DataOutputStream(socket.getOutputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sendMsg(1);
                if (sendMsg(3)) {
                    thread = new Thread(null, receiveRunnable, "Message");
                    thread.start();
                    heartBeatHandler.removeCallbacks(heartBeatRunnable);
                    heartBeatHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                    isContect = true;
                }
            }
        } else {
            LogUtil.d(TAG, "connect: 重新连接服务器 ");
            // The retry runs through handler on the main thread, which starts a new worker thread
            // that calls connect.
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        }
    }

    /***
     * 启动Socket，连接服务器
     **/
    public boolean SocketStart() {
        // Relies on connect having just set socket and isa. A Socket connects only once, so each
        // attempt uses the fresh Socket that connect creates.
        boolean isConnected = false;
        try {
            // Blocks for up to 60 * 1000 = 60000 ms before SocketTimeoutException.
            socket.connect(isa, 60 * 1000);
            LogUtil.d(TAG, "连接成功 " + socket);
            isConnected = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "连接超时 " + e.getMessage());
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "连接失败 " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "连接失败 " + e.getMessage());
        }
        return isConnected;
    }

    /***
     * 向服务器发送消息Message
     * type: 1 进入房间, 2 退出房间, 3 心跳, 4 发消息, 5 点赞
     **/
    private boolean sendMsg(int type) {
        // Calls the two-argument form with no content; content is used only for type 4.
        return sendMsg(type, null);
    }

    /**
     * Gives false when socket is null or when a write throws; the inner catches return early and
     * skip setting isContect. Otherwise it gives true, even when the socket is not connected or
     * type is not 1 to 5. So true means no write failed, not that a frame was sent. A null dos
     * throws NullPointerException inside the inner try and yields false.
     */
    private boolean sendMsg(int type, String content) {
        boolean isSuccess = false;
        if (socket != null) {
            try {
                if (socket.isConnected()) {
                    if (type == 1) {
                        LogUtil.d(TAG, "sendMsg: 进入房间");
                        try {
                            dos.write(ContentUtils.sendInRequest(master,
                                    roomId));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e type 1 " + e.getMessage());
                            return isSuccess;
                        }
                    } else if (type == 2) {
                        LogUtil.d(TAG, "sendMsg: 退出房间 " + master);
                        try {
                            dos.write(ContentUtils.sendOutRequest(master,
                                    roomId));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e type 2 " + e.getMessage());
                            return isSuccess;
                        }
                    } else if (type == 3) {
                        LogUtil.d(TAG, "sendMsg: 心跳");
                        try {
                            dos.write(ContentUtils.sendConnectRequest(master,
                                    roomId));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e type 3 " + e.getMessage());
                            return isSuccess;
                        }
                    } else if (type == 4) {
                        LogUtil.d(TAG, "sendMsg: 发消息");
                        try {
                            LogUtil.d(TAG, "sendMsg: ClientId ");
                            dos.write(ContentUtils.sendChatRequest(master,
                                    roomId, content));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e type 4 " + e.getMessage());
                            return isSuccess;
                        }
                    } else if (type == 5) {
                        LogUtil.d(TAG, "sendMsg: 点赞");
                        try {
                            dos.write(ContentUtils.sendZanRequest(master,
                                    roomId));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e type 5 " + e.getMessage());
                            return isSuccess;
                        }
                    }
                    isContect = true;
                }
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
            }
        }
        return isSuccess;
    }

    /***
     * 接收服务器端发送过来的消息
     **/
    private void ReceiveMsg() {
        // Starts at 1024 bytes and is replaced by an array of exactly the frame size when a frame
        // is larger. It never shrinks: after a 3000-byte frame it stays at 3000 bytes.
        byte[] buf = new byte[1024];
        int ping = 0;
        // This reader's own socket: once connect or onDestroy has closed it, the reader ends
        // without asking for a reconnect.
        final Socket socket = this.socket;
        try {
            LogUtil.d(TAG, "ReceiveMsg: " + socket.isConnected());
            if (socket != null && socket.isConnected()) {
                if (dis != null) {
                    DataInputStream dis = this.dis;
                    while (true) {
                        int size = dis.readInt();
                        // Each frame is a 4-byte big-endian length from readInt, then that many
                        // bytes. Lengths above 5 * 1024 * 1024 = 5242880 throw
                        // IllegalStateException, which ends the reader through the generic catch.
                        // A negative length reads nothing and decodes an empty string, whose
                        // JSONException schedules a retry.
                        if (size > 5 * 1024 * 1024) {
                            throw new IllegalStateException("oom");
                        }
                        if (buf.length < size) {
                            buf = new byte[size];
                        }
                        int offset = 0;
                        // read may return fewer bytes than requested, so the loop runs until the
                        // whole frame has arrived. At end of stream it stops early and decodes
                        // only the offset bytes received. The next readInt then throws EOFException.
                        while (true) {
                            if (offset >= size) {
                                break;
                            }
                            int count = dis.read(buf, offset, size - offset);
                            if (count == -1) {
                                break;
                            }
                            offset += count;
                        }
                        // Decodes only the offset bytes actually filled, so leftover bytes from a
                        // longer earlier frame in buf are ignored.
                        String command = new String(buf, 0, offset, "UTF-8");
                        try {
                            LogUtil.d(TAG, "ReceiveMsg: command " + command);
                            JSONObject result_json = new JSONObject(command);
                            // Every frame must carry "type" and "success". If either is missing,
                            // JSONException schedules a reconnect, and reading continues on this
                            // socket until the reconnect closes it.
                            int type = result_json.getInt("type");
                            boolean success = result_json.getBoolean("success");
                            // Successful replies are rebroadcast as user_in_room for type 1,
                            // user_new_out_room for 2, CHAT_NEW_MESSAGE for 4 and USER_NEW_LIKE
                            // for 5. A type 3 heartbeat reply is only logged. Failed replies and
                            // other types are only logged.
                            if (type == 1) {
                                if (success) {
                                    LogUtil.d(TAG, "ReceiveMsg: 进入房间回执成功\n ");
                                    broadcastResponse(result_json, "user_in_room");
                                } else {
                                    LogUtil.d(TAG, "ReceiveMsg: 进入房间回执失败 ： ");
                                }
                            } else if (type == 2) {
                                if (success) {
                                    LogUtil.d(TAG, "ReceiveMsg: 退出房间回执成功\n ");
                                    broadcastResponse(result_json, "user_new_out_room");
                                } else {
                                    LogUtil.d(TAG, "ReceiveMsg: 退出房间回执失败 ： ");
                                }
                            } else if (type == 3) {
                                if (success) {
                                    LogUtil.d(TAG, "ReceiveMsg: 心跳\n ");
                                    ping = 0;
                                } else {
                                    ping += 0;
                                    LogUtil.d(TAG, "ReceiveMsg: 心跳 ： \n ping " + ping);
                                }
                                if (3 <= 0) {
                                    handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
                                }
                            } else if (type == 4) {
                                if (success) {
                                    LogUtil.d(TAG, "ReceiveMsg: 新消息接受成功\n ");
                                    broadcastResponse(result_json, "CHAT_NEW_MESSAGE");
                                } else {
                                    LogUtil.d(TAG, "ReceiveMsg: 新消息接受失败 ： ");
                                }
                            } else if (type == 5) {
                                if (success) {
                                    LogUtil.d(TAG, "ReceiveMsg: 点赞回执成功\n ");
                                    broadcastResponse(result_json, "USER_NEW_LIKE");
                                } else {
                                    LogUtil.d(TAG, "ReceiveMsg: 点赞回执失败 ： ");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "ReceiveMsg: e json " + e.getMessage());
                            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            LogUtil.d(TAG, " ReceiveMsg: SocketException " + e.getMessage());
            if (!socket.isClosed()) {
                handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, " ReceiveMsg: IOException " + e.getMessage());
            // When the server closes the stream, readInt throws EOFException, an IOException. The
            // socket is still open locally, so a retry is scheduled.
            if (!socket.isClosed()) {
                handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            LogUtil.d(TAG, " ReceiveMsg: OutOfMemoryError " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
            // After scheduling the retry, a new OutOfMemoryError is thrown, so the error leaves
            // the reader thread's run.
            throw new OutOfMemoryError("oom");
        } catch (Exception e) {
            // Reached by the oversized-frame IllegalStateException and by runtime exceptions; this
            // always schedules a retry and ends the reader.
            e.printStackTrace();
            LogUtil.d(TAG, " ReceiveMsg: Exception " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        }
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the main thread like handler. heartBeatRunnable runs there and only starts a
     * HeartBeatThread, so the socket write happens off the main thread.
     */
    private Handler heartBeatHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            HeartBeatThread heartBeatThread = new HeartBeatThread();
            heartBeatThread.start();
        }
    };
    /**
     * On a successful write it re-arms itself for 60 s later. On failure it stops the heartbeat
     * loop and schedules a reconnect, and connect then starts the loop again.
     */
    public class HeartBeatThread extends Thread {
        @Override
        public void run() {
            super.run();
            if (sendMsg(3)) {
                heartBeatHandler.removeCallbacks(heartBeatRunnable);
                heartBeatHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                LogUtil.d(TAG, "run: 发送心跳成功");
            } else {
                heartBeatHandler.removeCallbacks(heartBeatRunnable);
                handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
                LogUtil.d(TAG, "run: 发送心跳失败");
            }
        }
    }

    /**
     * 1 * 60 * 1000 = 60000 ms: the heartbeat interval and also the delay before every reconnect
     * attempt.
     */
    private static final long HEART_BEAT_RATE = 1 * 60 * 1000;//每隔60秒进行一次对长连接的心跳检测
    /**
     * Runs ReceiveMsg on the thread named "Message" that connect starts; onDestroy sets this field
     * to null.
     */
    private Runnable receiveRunnable = new Runnable() {
        public void run() {
            LogUtil.d(TAG, "run: running! ");
            ReceiveMsg();
        }
    };

    /**
     * The reply is broadcast under the given action. Fields absent from the JSON are sent as empty
     * strings by optString.
     */
    private void broadcastResponse(JSONObject result, final String action) {
        // Only uid, content, userName and userIcon are copied; other fields of the reply are
        // dropped. LocalBroadcastManager queues the intent and delivers it on the main thread, so
        // receivers do not run on the reader thread.
        Intent intent = new Intent(action);
        intent.putExtra("uid", result.optString("uid"));
        intent.putExtra("content", result.optString("content"));
        intent.putExtra("userName", result.optString("userName"));
        intent.putExtra("userIcon", result.optString("userIcon"));
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * onReceive runs on the main thread. Each request is therefore written by sendMsg on a new
     * thread, and the result is only logged.
     */
    private class ImSocketReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtil.d(TAG, "onReceive: action " + action);
                if (action.equals("send_chatmessage")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // An intent without extras sends nothing; the content string is passed to
                        // sendMsg as it is.
                        final String content = bundle.getString("content");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (sendMsg(4,
                                        content)) {
                                    LogUtil.d(TAG, "run: 发送消息成功");
                                } else {
                                    LogUtil.d(TAG, "run: 发送消息失败");
                                }
                            }
                        }).start();
                    }
                } else if (action.equals("user_out_room")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendMsg(2);
                        }
                    }).start();
                } else if (action.equals("user_like")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendMsg(5);
                        }
                    }).start();
                } else if (action.equals("user_sent_message")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendMsg(4);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.d(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The order matters. Unregistering stops new send requests. Setting master to null makes
        // any queued retry do nothing. Removing the heartbeat callbacks stops the timer. Closing
        // the socket makes the reader's blocked readInt throw, and since the socket is then
        // closed, the reader schedules no retry.
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy: 0");
        if (imReceiver != null) {
            localBroadcastManager.unregisterReceiver(imReceiver);
        }
        master = null;
        heartBeatHandler.removeMessages(0);
        heartBeatHandler.removeCallbacks(heartBeatRunnable);
        if (socket != null) {
            try {
                LogUtil.d(TAG, "onDestroy: 1");
                // If shutdownInput or any later call throws IOException, the remaining closes are
                // skipped and socket keeps its old value.
                socket.shutdownInput();
                socket.shutdownOutput();
                dis.close();
                dos.close();
                socket.close();
                LogUtil.d(TAG, "onDestroy: " + socket.isConnected());
                // With socket set to null, any send thread still running gets false from sendMsg
                // instead of writing.
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Drops the reader runnable; a thread that is already running keeps its own reference.
        receiveRunnable = null;
        LogUtil.d(TAG, "onDestroy: 2");
    }
}
