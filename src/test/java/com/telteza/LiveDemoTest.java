/*
 * Drives the demo app's screens under Robolectric against the local ApiServer, which is started
 * once for the class. Most tests begin at MainActivity: click presses a launcher button and
 * captures the started intent, and open checks the intent's target and builds that screen from it.
 * waitFor alternates looper time and real sleeps, so work on other threads or posted to the looper
 * can finish before a condition holds. The chat tests also open a raw socket to the chat host and
 * port the screen's service starts with, acting as a second room member that sends requests and
 * reads the screen's own frames.
 */
package com.telteza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.model.RecommendGoodsBean;
import com.telteza.model.RecommendGoodsList;
import com.telteza.player.LiveChatRoomActivity;
import com.telteza.player.LiveModeActivity;
import com.telteza.player.VideoPlayActivity;
import com.telteza.player.VodModeActivity;
import com.telteza.quekeim.ContentUtils;
import com.telteza.quekeim.LiveRoomChatService;
import com.telteza.vodupload.VideoUploadActivity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.server.ApiServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveDemoTest {

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test of the class.
        ApiServer.start();
    }

    /** Clicks the launcher's button and answers the screen it starts. */
    private static Intent click(int button) throws Exception {
        // Uses a fresh launcher on each call; setupActivity takes it through create, start and
        // resume.
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        // The button gets up to about ten seconds of polling to start the next screen.
        return waitFor(() -> shadowOf(main).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> screen, int button) throws Exception {
        Intent intent = click(button);
        // Fails at once if the button opened a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the launcher's extras to the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs up to 100 rounds, each advancing looper time by 100 ms and then sleeping 100 ms of real
     * time, about 10 s of each in all. Both null and Boolean.FALSE mean not yet, so boolean checks
     * can use it too.
     */
    private static <T> T waitFor(Callable<T> check) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("timed out");
        return null;
    }

    private static String played(Activity player) {
        // Reads the URI the screen set on its VideoView from the Robolectric shadow.
        return shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString();
    }

    @Test
    public void vodPlaysTheDemoVideo() throws Exception {
        assertEquals("http://player.alicdn.com/video/aliyunmedia.mp4", played(open(VodModeActivity.class, R.id.basic_vod)));
    }

    @Test
    public void livePlaysTheDemoStream() throws Exception {
        assertEquals("rtmp://push-demo.aliyunlive.com/test/stream353", played(open(LiveModeActivity.class, R.id.basic_live)));
    }

    @Test
    public void videoPlayerLaysTheImageOverTheVideo() throws Exception {
        VideoPlayActivity player = open(VideoPlayActivity.class, R.id.video_player);
        assertEquals("http://player.alicdn.com/video/aliyunmedia.mp4", played(player));
        // The overlay is checked through its FrameLayout parameters, so the screen has to position
        // and size it with margins and width and height.
        View image = player.findViewById(R.id.image_widget);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(600, params.leftMargin);
        assertEquals(200, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(300, params.height);
    }

    @Test
    public void multiPlayerPlaysEachStream() throws Exception {
        LinearLayout players = open(MediaActivity.class, R.id.multi_player).findViewById(R.id.media_players);
        // Two players are expected, but only the first one's source is checked.
        assertEquals(2, players.getChildCount());
        assertEquals("http://player.alicdn.com/video/aliyunmedia.mp4", shadowOf((VideoView) players.getChildAt(0)).getVideoURIString());
    }

    @Test
    public void uploadSendsTheChosenVideoToTheStore() throws Exception {
        VideoUploadActivity upload = open(VideoUploadActivity.class, R.id.svideo_upload);
        upload.findViewById(R.id.upload_choose).performClick();
        // The chooser intent is taken from the shadow, and no picker runs.
        Intent choose = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), "video bytes".getBytes(StandardCharsets.UTF_8));
        // The chooser's answer is delivered directly as a file URI to a temp file holding known
        // bytes.
        shadowOf(upload).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        TextView result = upload.findViewById(R.id.upload_result);
        // The result field counts as done once its text starts with http. The stored object is
        // then fetched from that address and must hold the same bytes.
        String url = waitFor(() -> result.getText().toString().startsWith("http") ? result.getText().toString() : null);
        assertEquals("video bytes", APIHttp.get(url).getData());
    }

    private static boolean shows(ListView messages, String line) {
        return count(messages, line) > 0;
    }

    private static int count(ListView messages, String line) {
        int n = 0;
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            // A line matches only if the adapter item equals that string.
            if (line.equals(messages.getAdapter().getItem(i))) {
                n++;
            }
        }
        return n;
    }

    /** Reads the other member's frames until one of the type from the screen's member (uid 0) arrives. */
    private static JSONObject frame(DataInputStream in, int type) throws Exception {
        while (true) {
            // Each frame is a 4-byte big-endian length followed by that many bytes of UTF-8 JSON,
            // as DataInputStream.readInt and readFully read them.
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            JSONObject frame = new JSONObject(new String(body, StandardCharsets.UTF_8));
            // Frames of other types or from other senders are skipped, and the read blocks until a
            // match, bounded only by the socket timeout.
            if (frame.getInt("type") == type && frame.getString("uid").equals("0")) {
                return frame;
            }
        }
    }

    @Test
    public void roomRelaysChatLikesAndDepartures() throws Exception {
        Intent room = click(R.id.chat_live0);
        ActivityController<LiveChatRoomActivity> screen = Robolectric.buildActivity(LiveChatRoomActivity.class, room).setup();
        LiveChatRoomActivity activity = screen.get();
        Intent chat = shadowOf(activity).getNextStartedService();
        // Button chat_live0 must open room 2 with master 0, which the socket side relies on below.
        assertEquals("2", chat.getStringExtra("roomId"));
        assertEquals("0", chat.getStringExtra("master"));
        // Robolectric records started services but does not run them, so the test creates the
        // service from the same intent and delivers one start command.
        ServiceController<LiveRoomChatService> service = Robolectric.buildService(LiveRoomChatService.class, chat).create().startCommand(0, 1);
        ListView messages = activity.findViewById(R.id.room_messages);
        // The screen's own join line confirms that the service connected before the second member
        // appears.
        waitFor(() -> shows(messages, "游客0 进入直播间"));

        // HOST and PORT come from the service intent, so the second member joins the same server
        // the screen uses.
        try (Socket other = new Socket(chat.getStringExtra("HOST"), Integer.parseInt(chat.getStringExtra("PORT")))) {
            // Ten seconds bounds each blocking read in frame.
            other.setSoTimeout(10000);
            DataOutputStream out = new DataOutputStream(other.getOutputStream());
            DataInputStream in = new DataInputStream(other.getInputStream());
            // Member 1001 joins room 2; the screen must then show that member's join line and chat
            // line.
            out.write(ContentUtils.sendInRequest("1001", "2"));
            waitFor(() -> shows(messages, "小柚 进入直播间"));
            out.write(ContentUtils.sendChatRequest("1001", "2", "大家好"));
            waitFor(() -> shows(messages, "小柚: 大家好"));

            ((EditText) activity.findViewById(R.id.room_chat_input)).setText("欢迎");
            activity.findViewById(R.id.room_send).performClick();
            // Idling lets the click's posted send run before the socket read.
            shadowOf(getMainLooper()).idle();
            // The typed text must arrive as the content of a type 4 frame. The like must arrive as
            // a type 5 frame naming the guest, and the counter must then read 1.
            assertEquals("欢迎", frame(in, 4).getString("content"));
            activity.findViewById(R.id.room_like).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("游客0", frame(in, 5).getString("userName"));
            waitFor(() -> "1".equals(((TextView) activity.findViewById(R.id.room_like_count)).getText().toString()));

            // Tearing the screen down must send the room a type 2 frame with success true.
            screen.pause().stop().destroy();
            assertTrue(frame(in, 2).getBoolean("success"));
        }
        service.destroy();
    }

    /** A second start replaces the room connection: every line arrives once, now and after the reconnect delay. */
    @Test
    public void aSecondStartKeepsOneConnection() throws Exception {
        LiveChatRoomActivity activity = Robolectric.buildActivity(LiveChatRoomActivity.class, click(R.id.chat_live0)).setup().get();
        Intent chat = shadowOf(activity).getNextStartedService();
        ServiceController<LiveRoomChatService> service = Robolectric.buildService(LiveRoomChatService.class, chat).create().startCommand(0, 1);
        ListView messages = activity.findViewById(R.id.room_messages);
        waitFor(() -> shows(messages, "游客0 进入直播间"));
        // A second start command on the same service; a second join line shows that the new
        // connection came up.
        service.startCommand(0, 2);
        waitFor(() -> count(messages, "游客0 进入直播间") >= 2);

        try (Socket other = new Socket(chat.getStringExtra("HOST"), Integer.parseInt(chat.getStringExtra("PORT")))) {
            DataOutputStream out = new DataOutputStream(other.getOutputStream());
            out.write(ContentUtils.sendInRequest("1001", "2"));
            out.write(ContentUtils.sendChatRequest("1001", "2", "大家好"));
            waitFor(() -> shows(messages, "小柚: 大家好"));
            // Advancing looper time past a minute runs any delayed reconnect before the next
            // message.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            out.write(ContentUtils.sendChatRequest("1001", "2", "再见"));
            waitFor(() -> shows(messages, "小柚: 再见"));
            // Half a second of real time plus an idle lets any duplicate delivery arrive before
            // counting.
            Thread.sleep(500);
            shadowOf(getMainLooper()).idle();
            // Exactly one copy of each chat line and two join lines show that only one connection
            // stayed live.
            assertEquals(1, count(messages, "小柚: 大家好"));
            assertEquals(1, count(messages, "小柚: 再见"));
            assertEquals(2, count(messages, "游客0 进入直播间"));
        }
        service.destroy();
    }

    /** Each load holds only its own goods; one without covers or colours is kept. */
    @Test
    public void goodsListsParseEachLoadAlone() throws Exception {
        JSONObject reply = new JSONObject("{\"data\":[{\"id\":\"1\",\"coversJson\":\"\"},"
                + "{\"id\":\"2\",\"coversJson\":\"[\\\"a.png\\\"]\",\"property\":{\"allColors\":[],\"allSizes\":[\"M\"]}}]}");
        // Parsing the same reply twice and expecting 2 items from the second call shows that
        // nothing carries over from the first.
        RecommendGoodsList.getRecommendGoodsList(reply);
        List<RecommendGoodsBean> goods = RecommendGoodsList.getRecommendGoodsList(reply);
        assertEquals(2, goods.size());
        // The second item's picture comes from its first cover, and its size list comes from
        // allSizes.
        assertEquals("a.png", goods.get(1).getShowPicture());
        assertEquals("M", goods.get(1).getmSizeList().get(0).getGoodsSize());
    }

    @Test
    public void roomGoodsGoToTheSignedInUsersCart() throws Exception {
        LiveChatRoomActivity activity = Robolectric.buildActivity(LiveChatRoomActivity.class, click(R.id.chat_live0)).setup().get();
        activity.findViewById(R.id.room_goods).performClick();
        // The goods button opens a PopupWindow, read here as the latest one from the application
        // shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView goods = pop.getContentView().findViewById(R.id.room_goods_list);
        // The list fills asynchronously from the server, so the test waits for both items.
        waitFor(() -> goods.getAdapter().getCount() == 2);
        // The row is built straight from the adapter, so its button can be clicked without laying
        // out the list.
        View first = goods.getAdapter().getView(0, null, goods);
        assertEquals("¥199", ((TextView) first.findViewById(R.id.goods_price)).getText().toString());

        addDarkGreyM(first);
        // With no cached user, adding must only show the sign-in toast.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt relies on this user under user_info in MsgCache to count as signed
        // in.
        MsgCache.get(RuntimeEnvironment.getApplication()).put("user_info",
                UserInfo.getInstanceFromJson(new JSONObject("{\"id\":\"1001\",\"token\":\"token-1001\"}")));
        addDarkGreyM(first);
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's cart for 1001 must then hold one unit of goods 501 with the matching sku
        // and format text.
        assertTrue(ApiServer.data.getAsJsonObject("carts").getAsJsonArray("1001").toString()
                .contains("{\"goodsId\":\"501\",\"skuid\":\"5013\",\"format\":\"深灰 M\",\"num\":1}"));
    }

    /** Adds the goods in its second colour (深灰) and first size (M). */
    private static void addDarkGreyM(View goods) {
        goods.findViewById(R.id.add_recommend_goods).performClick();
        // The first dialog is the colour list; picking from it opens the size list, which is then
        // the latest dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }
}
