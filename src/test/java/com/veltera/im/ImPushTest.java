/*
 * Robolectric tests for the two background services, run against a local ApiServer with user 1001
 * signed in before each test. The first follows the login screen's service starts. MsgPushService
 * runs in the foreground, registers with PushServer, and turns a pushed friend request into a
 * notification and a recent-list entry. A stop request makes it log out and stop itself. The
 * second checks that a chat message relayed to 1001 is stored in history and the recent list and
 * broadcast locally.
 */
package com.veltera.im;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.service.miyou.MsgPushService;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.activity.LoginActivity;
import com.veltera.server.ApiServer;
import com.veltera.server.ImRelayServer;
import com.veltera.server.PushServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImPushTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ImTests.signIn("13800000001", "123456");
    }

    @Test
    public void pushConnectsShowsAFriendNoticeAndStopsOnLogout() throws Exception {
        // With a user already signed in, the login screen starts services instead of showing its
        // form: the chat service first, then the push service.
        Robolectric.setupActivity(LoginActivity.class);
        assertEquals(ImSocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Building the service from the intent actually started gives it the extras the login
        // screen put there.
        ServiceController<MsgPushService> push = Robolectric.buildService(MsgPushService.class, shadowOf(app).getNextStartedService());
        push.create().startCommand(0, 1);
        assertNotNull(shadowOf(push.get()).getLastForegroundNotification());
        ImTests.until("registered", () -> PushServer.registered("1001"));

        JsonObject payload = new JsonObject();
        payload.addProperty("id", "7");
        payload.addProperty("title", "1002");
        payload.addProperty("content", "请求加你为好友");
        // The time is given as a millisecond string.
        payload.addProperty("time", "1700000000000");
        JsonObject extra = new JsonObject();
        // extra type "2" makes the notice a friends_notice from the user named in title, as the
        // asserts below check.
        extra.addProperty("type", "2");
        payload.add("extra", extra);
        PushServer.push("1001", payload);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ImTests.until("notice saved", () -> !IMChatManager.getInstance(app).getRecentList("1001").isEmpty());
        // The notification id 7 comes from the payload's id; "android.text" is the standard key
        // for a notification's body text.
        assertEquals("请求加你为好友", shadowOf(notifications).getNotification(7).extras.getString("android.text"));
        // Tapping the notification opens the chat with the requester, 1002, as requestId.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        assertEquals(IMChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1002", tap.getStringExtra("requestId"));
        ChatMessage notice = IMChatManager.getInstance(app).getRecentList("1001").get(0);
        assertEquals("friends_notice", notice.getType());
        assertEquals("1002", notice.getFromuser());

        // stopMsgPushService sends a start intent instead of stopping the service directly. The
        // test delivers that intent itself as start id 2.
        MsgPushService.stopMsgPushService(app);
        push.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        ImTests.until("logged out", () -> !PushServer.registered("1001"));
        // A one-element array lets the lambda keep the stopped intent it finds.
        Intent[] stopped = new Intent[1];
        // The stop comes after an asynchronous logout, so the test polls for it.
        ImTests.until("service stopped", () -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(MsgPushService.class.getName(), stopped[0].getComponent().getClassName());
        push.destroy();
    }

    @Test
    public void aMessageRelayedToTheSignedInUserIsStoredAndAnnounced() throws Exception {
        List<ChatMessage> announced = new ArrayList<>();
        // The receiver is registered before the service starts so that no broadcast can be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add((ChatMessage) intent.getSerializableExtra("message"));
            }
        }, new IntentFilter(ImSocketService.ACTION_NEW_MESSAGE));
        ServiceController<ImSocketService> chat = Robolectric.buildService(ImSocketService.class).create().startCommand(0, 1);
        ImTests.until("online", () -> ImRelayServer.online("1001"));

        // The socket is closed once the broadcast arrives; the stored data is checked afterwards.
        try (Socket other = new Socket("127.0.0.1", ApiServer.port(2))) {
            DataOutputStream out = new DataOutputStream(other.getOutputStream());
            // Registers the socket as 1002 so the relay can attribute the following message to
            // that user.
            out.write(ContentUtils.Register("1002"));
            JSONObject message = new JSONObject().put("type", 4).put("to", "1001").put("fromnick", "阿蜜")
                    .put("content", "晚上好").put("contentType", "txt").put("time", "2026-12-17 08:00:00");
            out.write(ContentUtils.frame(message));
            ImTests.until("announced", () -> !announced.isEmpty());
        }
        assertEquals("1002", announced.get(0).getFromuser());
        List<ChatMessage> history = IMChatManager.getInstance(app).getChatHistory("1001", "1002");
        assertEquals("晚上好", history.get(0).getContent());
        ChatMessage recent = IMChatManager.getInstance(app).getRecentList("1001").get(0);
        assertEquals("阿蜜", recent.getNickname());
        assertEquals("1", recent.getExtra());
        chat.destroy();
    }
}
