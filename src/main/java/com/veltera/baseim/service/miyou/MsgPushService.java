/*
 * Keeps a socket connection open to a push server for the cached user. It registers on that
 * connection, sends heartbeats, reads length-prefixed JSON frames and turns pushed payloads into
 * system notifications. startMsgPushService passes host, port and master id in the start intent,
 * and onStartCommand copies them into fields before connecting on a worker thread. connect sends
 * the register frame, then starts the receive thread and a heartbeat chain every HEART_BEAT_RATE
 * ms; connection failures, read errors and failed heartbeats post CONNECT_SERVIE_ACTION so connect
 * is retried after the same delay. HOST, PORT, master and socket are shared without locking by the
 * start threads, the receive thread and the heartbeat threads.
 */
package com.veltera.baseim.service.miyou;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.R;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.MessageEntity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.socket.PushSocketThread;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.MsgCache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgPushService extends Service {

    /**
     * Fully qualified class name, given to CommonUtil.isWorked by startMsgPushService to decide
     * whether the service is already running.
     */
    public static final String IM_SERVICE_PACKAGE = "com.veltera.baseim.service.miyou.MsgPushService";

    private static final String TAG = "com.veltera.baseim.service.miyou.MsgPushService";

    /**
     * Static, so a logout intent, which carries no address, reuses the host and port from the last
     * start in this process.
     */
    private static String HOST = "";
    private static String PORT = "";
    /**
     * Id written into every register, heartbeat and logout frame; onDestroy sets it to null, after
     * which the non-blank guards before connect skip any pending reconnect.
     */
    private String master;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Shared instance from PushSocketThread.getInstance; connect and logout both reassign it, and
     * sendMsg and ReceiveMsg read it.
     */
    private PushSocketThread socket;
    private DataOutputStream dos = null;
    private Thread thread = null;
    /**
     * 3000 ms, used both as the heartbeat interval and as the delay before every reconnect
     * attempt.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;
    public MsgPushReceiver pushReceiver;

    /**
     * 启动服务
     *
     * @param context
     */
    public static void startMsgPushService(Context context) {
        LogUtil.d(TAG, "startMsgPushService: " + CommonUtil.isWorked(context, IM_SERVICE_PACKAGE));
        // Nothing happens if the service is already running or if no "user_info" object is cached.
        if (!CommonUtil.isWorked(context, IM_SERVICE_PACKAGE)) {
            UserInfo userinfo = (UserInfo) MsgCache.get(context).getAsObject("user_info");
            if (!CommonUtil.isBlank(userinfo)) {
                /*创建连接服务*/
                Intent intent = new Intent(context, MsgPushService.class);
                // These three extras become HOST, PORT and master in onStartCommand.
                intent.putExtra("notice", userinfo.getNotice());
                intent.putExtra("tzPoint", userinfo.getTzPoint());
                intent.putExtra("master", userinfo.getNoticeId());

                // A service started this way on O and later must call startForeground soon after
                // starting, which onStartCommand does first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        }
    }

    /**
     * 停止消息推送服务
     *
     * @param context
     */
    public static void stopMsgPushService(Context context) {
        /*服务取消*/
        Intent intent = new Intent(context, MsgPushService.class);
        // Logout goes through a start command instead of stopService so the running service can
        // first send the logout frame and then stop itself; if the service is not running, this
        // call starts it.
        intent.putExtra("logout", "logout");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Binding is not offered; a bind attempt ends in the NullPointerException raised by throw
     * null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate: ");

        // In-process broadcasts only; the receiver is unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        pushReceiver = new MsgPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("send_chatmessage");
        localBroadcastManager.registerReceiver(pushReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand: ");
        // Started through startForegroundService on O+, the service must show itself in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same channel id that showNotification uses, so both notifications share one channel;
            // creating a channel whose id already exists does not make a second one.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("velteraIM", "蜜柚通信", NotificationManager.IMPORTANCE_HIGH));
            // Integer.MAX_VALUE keeps this foreground notification apart from message
            // notifications, whose ids come from the parsed message id.
            startForeground(Integer.MAX_VALUE, new Notification.Builder(this, "velteraIM")
                    .setContentTitle("蜜柚通信").setSmallIcon(R.drawable.ic_launcher).build());
        }

        // A logout request carries no address: it keeps the current one.
        if (intent.getStringExtra("logout") == null) {
            HOST = intent.getStringExtra("notice");
            PORT = intent.getStringExtra("tzPoint");
            master = intent.getStringExtra("master");
        }
        Log.e("onStartCommand", "HOST" + HOST + "PORT" + PORT + "master" + master);

        // Socket work runs on a new thread because Android does not allow network I/O on the main
        // thread.
        if (intent.getStringExtra("logout") != null && intent.getStringExtra("logout").equals("logout")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // For the two named manufacturers, logout() opens a fresh connection before
                    // writing; otherwise sendMsg(5) uses the existing socket and writes nothing if
                    // it is null or disconnected.
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                        logout();
                    } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                        logout();
                    } else {
                        sendMsg(5);
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("onStartCommand", "connect: HOST: " + HOST + "PORT:" + PORT + "master:" + master);
                    // Connecting needs all three values; a blank one leaves the service running
                    // without a connection.
                    if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT) && !CommonUtil.isBlank(master)) {
                        connect();
                    }
                }
            }).start();
        }

        // If the process is killed, the system redelivers the last intent, so the address fields
        // are restored before reconnecting.
        return Service.START_REDELIVER_INTENT;
    }

    // 消息连接
    public static final int CONNECT_SERVIE_ACTION = 100;
    /**
     * Both handlers are created when the service is built on the main thread, so their callbacks
     * run on the main looper; each one starts a new thread before touching the socket.
     */
    private Handler heartBeatHandler = new Handler();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reconnect request: it checks the fields again, so a retry still pending after
                // onDestroy cleared master does nothing.
                case CONNECT_SERVIE_ACTION:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT) && !CommonUtil.isBlank(master)) {
                                connect();
                            }
                        }
                    }).start();
                    break;
            }
        }
    };


    private void connect() {
        //初始化socket
        heartBeatHandler.removeCallbacks(heartBeatRunnable);
        socket = PushSocketThread.getInstance();
        LogUtil.d(TAG, "connect: " + HOST + " " + PORT + " " + master);
        // On success the order is fixed: the register frame is written first, then the "Push"
        // receive thread starts, then the first heartbeat is scheduled 3 s later.
        if (socket.SocketStart(HOST, PORT, master)) {
            //如果连接成功，开启线程接收服务器消息
            if (socket.isConnected()) {
                if (sendMsg(1)) {
                    thread = new Thread(null, receiveRunnable, "Push");
                    thread.start();

                    heartBeatHandler.removeCallbacks(heartBeatRunnable);
                    heartBeatHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                }
            }
        } else {
            //如果连接失败，会重新连接服务器，直至成功
            LogUtil.d(TAG, "connect: 重新连接服务器 ");
            // Failed connection: handler runs connect again after 3 s, repeating until SocketStart
            // succeeds.
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        }
    }

    public static final int HEART_BEAT_ACTION = 200;

    // 登出
    private void logout() {
        socket = PushSocketThread.getInstance();
        LogUtil.d(TAG, "logout: " + HOST + " " + PORT + " " + master);
        // Opens a connection just to deliver the logout frame; if it cannot connect, no frame is
        // sent.
        if (socket.SocketStart(HOST, PORT, master)) {
            //连接成功后发送注销
            if (socket.isConnected()) {
                sendMsg(5);
            }
        }
    }

    /**
     * 心跳,注册,注销
     */
    private boolean sendMsg(int type) {
        // Type 1 writes register, 2 heartbeat and 5 logout, each built by ContentUtils from
        // master; the result is true once the socket is connected unless the chosen write throws,
        // so a null output stream or another type also gives true with nothing written.
        boolean isSend = false;
        if (socket != null) {
            if (socket.isConnected()) {
                if (socket.getDOS() != null) {
                    dos = socket.getDOS();
                    if (type == 1) {
                        LogUtil.d(TAG, "sendMsg: 注册");
                        try {
                            dos.write(ContentUtils.Register(master));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
                            return isSend;
                        }

                    } else if (type == 2) {
                        LogUtil.d(TAG, "sendMsg: 心跳");
                        try {
                            dos.write(ContentUtils.PushHeartbeat(master));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
                            return isSend;
                        }
                    } else if (type == 5) {
                        LogUtil.d(TAG, "sendMsg: 注销");
                        try {
                            dos.write(ContentUtils.Logout(master));
                            // The service is stopped right after the logout write and also in the
                            // catch below, so onDestroy runs whether or not the frame was sent.
                            this.stopService(new Intent(getApplication(), MsgPushService.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
                            return isSend;
                        }
                    }
                }

                isSend = true;
            } else {
                LogUtil.d(TAG, "sendMsg: ");
            }
        }
        return isSend;
    }

    //子线程
    private Runnable receiveRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtil.d(TAG, "run: running! ");
            ReceiveMsg();

        }

    };

    /**
     * 接收服务器消息
     */
    private void ReceiveMsg() {
        // Each frame is a 4-byte big-endian length from readInt, followed by that many bytes of
        // UTF-8 JSON; bytes is reused and grows to the largest frame seen.
        int sub;
        int sublen = 0;
        byte[] bytes = new byte[1024];
        try {
            int ping = 0;
            DataInputStream ds = new DataInputStream(socket.getDIS());
            while (true) {

                int len = ds.readInt();
                /**
                 * 最大消息长度，单位byte
                 */
                if (len > 5 * 1024 * 1024) {
                    throw new IllegalStateException("oom");
                }
                if (bytes.length < len) {
                    bytes = new byte[len];
                }
                // read may return fewer bytes than asked: for len 100 a first read of 60 sets
                // sublen to 60 and the next call asks for 40 at offset 60. At end of stream, -1
                // stops the loop early, and the next readInt throws EOFException, which ends the
                // loop through the IOException catch.
                while (sublen < len) {
                    sub = ds.read(bytes, sublen, len - sublen);
                    if (sub == -1) {
                        break;
                    }
                    sublen += sub;
                }

                String command;
                command = new String(bytes, 0, sublen, "UTF-8");
                try {
                    LogUtil.d(TAG, "ReceiveMsg: command " + command);
                    JSONObject result = new JSONObject(command);
                    // getInt and getBoolean throw JSONException when a key is missing, which the
                    // inner catch handles.
                    int type = result.getInt("type");
                    boolean success = result.getBoolean("success");//状态
                    if (type == 0) {
                        LogUtil.d(TAG, "ReceiveMsg: Error" + "\n ");
                    } else if (type == 1) {
                        if (success) {
                            LogUtil.d(TAG, "ReceiveMsg: 注册回执成功" + "\n ");
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 注册回执失败 ： ");
                        }
                    } else if (type == 2) {
                        if (success) {
                            LogUtil.d(TAG, "ReceiveMsg: 心跳回执成功" + "\n ");
                            ping = 0;
                        } else {
                            ping += 0;
                            LogUtil.d(TAG, "ReceiveMsg: 心跳回执失败 ： " + "\n " + "ping " + ping);
                        }
                        if (ping >= 3) {
                            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
                        }
                    } else if (type == 4) {
                        if (success) {
                            LogUtil.d(TAG, "ReceiveMsg: 新消息接受成功" + "\n ");
                            handlePayloads(result);
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 新消息接受失败 ： ");
                        }
                    } else if (type == 5) {
                        if (success) {
                            heartBeatHandler.removeCallbacks(heartBeatRunnable);
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "ReceiveMsg: 注销成功" + "\n ");
                        } else {
                            heartBeatHandler.removeCallbacks(heartBeatRunnable);
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "ReceiveMsg: 注销失败 ： ");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "ReceiveMsg: e json " + e.getMessage());
                    handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
                }

                // Must be reset because the next frame's read loop starts writing at offset
                // sublen.
                sublen = 0;

            }
        } catch (SocketException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, HEART_BEAT_RATE);
        }
    }

    /**
     * Each payload becomes a MessageEntity from id, title, content and time and is always shown as
     * a notification; it is also saved as a friend notice only when extra.type is "2". A missing
     * "payloads" array throws JSONException, which is caught here, so nothing is shown.
     */
    private void handlePayloads(JSONObject result) {
        LogUtil.d(TAG, "ConnectResponse: result " + result);
        try {
            JSONArray jsonArray = result.getJSONArray("payloads");
            if (jsonArray != null) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject ob = jsonArray.optJSONObject(i);

                    MessageEntity msg = new MessageEntity();
                    msg.id = ob.optString("id");
                    msg.title = ob.optString("title");
                    msg.info = ob.optString("content");
                    msg.ctime = ob.optString("time");
                    JSONObject extra = ob.optJSONObject("extra");
                    // 获取消息成功通知通知
                    showNotification(msg);
                    if (extra != null && !CommonUtil.isBlank(extra.optString("type")) && extra.optString("type").equals("2")) { // 好友通知
                        saveData(msg, master);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The record's master is the current user id from BaseApplication, not the mater argument,
     * which is only logged; title fills both sender and sender nick, and ctime is converted by
     * CommonUtil.getDateToString.
     */
    private void saveData(MessageEntity msg, String mater) {
        LogUtil.d(TAG, "saveData: master " + mater);
        LogUtil.d(TAG, "saveData: uid " + BaseApplication.getUserInfo().getId());

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMaster(BaseApplication.getUserInfo().getId());
        chatMessage.setTime(CommonUtil.getDateToString(msg.ctime));
        chatMessage.setFromusernick(msg.title);
        chatMessage.setFromuser(msg.title);
        chatMessage.setContent(msg.info);
        chatMessage.setType("friends_notice");
        IMChatManager.getInstance(BaseApplication.getInstance()).saveFriendsNoticetoRecent(chatMessage);
    }

    /**
     * Receives the in-process "send_chatmessage" broadcasts registered in onCreate.
     */
    private class MsgPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtil.d(TAG, "onReceive: action " + action);
                if (action.equals("send_chatmessage")) {
                    intent.getExtras();
                }
            }
        }
    }

    /**
     * Runs on heartBeatHandler's main-looper thread, so it starts a HeartBeatThread to keep the
     * socket write off that thread.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            //发送心跳（非阻塞）
            new HeartBeatThread().start();
        }
    };

    /**
     * Each success schedules the next heartbeat, so a chain started by connect at t=0 sends at 3
     * s, 6 s, 9 s and so on. A failure, say at 9 s, ends the chain and asks for a reconnect at
     * about 12 s, and that connect starts a new chain.
     */
    public class HeartBeatThread extends Thread {
        @Override
        public void run() {
            super.run();
            if (sendMsg(2)) {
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

    // 消息通知
    private void showNotification(MessageEntity ob) {
        try {
            // Lookup result is only logged; the intent below is built from the class name either
            // way.
            Class.forName("com.veltera.im.activity.IMChatActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent i = new Intent().setClassName(getApplicationContext(), "com.veltera.im.activity.IMChatActivity")
                .putExtra("requestId", ob.title).putExtra("requestName", ob.title);

        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is only available from M on, and Android 12 and later require either
            // it or FLAG_MUTABLE.
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier, still visible
        // notification.
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), UUID.randomUUID().hashCode(),
                i, pendingFlags);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        Notification mNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.d(TAG, "notice: SDK >= 26");
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String id = "velteraIM";
            String name = "蜜柚通信";
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), id)
                    .setTicker(ob.title)
                    .setContentTitle(ob.title)
                    .setContentText(ob.info)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);
            mNotification = builder.build();
        } else {
            LogUtil.d(TAG, "notice: SDK < 26");
            // Before O there are no channels, so the support builder is used with the same
            // settings.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    getApplicationContext());
            builder.setTicker(ob.title);
            builder.setContentTitle(ob.title);
            builder.setContentText(ob.info);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setAutoCancel(true);
            builder.setContentIntent(pIntent);
            mNotification = builder.build();
        }
        // A repeated message id replaces its earlier notification; a non-numeric id throws
        // NumberFormatException, which escapes handlePayloads to ReceiveMsg's outer catch, ends
        // the read loop and schedules a reconnect.
        notificationManager.notify(Integer.parseInt(ob.id), mNotification);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy: ");
        // Unregisters the receiver, clears master so pending reconnects skip connect, and stops
        // the heartbeat chain.
        if (pushReceiver != null) {
            localBroadcastManager.unregisterReceiver(pushReceiver);
        }
        master = null;

        heartBeatHandler.removeCallbacks(heartBeatRunnable);

    }

}
