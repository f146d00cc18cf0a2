/*
 * Drives the chat screens end to end under Robolectric against a local ApiServer started once for
 * the class, with user 1001 signed in before each test. connectBoth starts 1001's ImSocketService
 * and opens a raw socket as user 1002. peerSends and peerReceivesChat then trade JSON frames with
 * the relay, so a screen's behaviour is checked through real traffic. stop destroys the service
 * and socket after each test, so every connectBoth starts fresh. The saved-item, gallery and
 * sticker tests build their state directly instead.
 */
package com.veltera.im;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.baseim.utils.SharedPreferencesUtils;
import com.veltera.im.activity.ChatCollectInfoActivity;
import com.veltera.im.activity.CompileLabelActivity;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.activity.IMGalleryActivity;
import com.veltera.im.activity.MessageListActivity;
import com.veltera.im.activity.MyEmotionActivity;
import com.veltera.server.ApiServer;
import com.veltera.server.ImRelayServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    private Application app;
    /**
     * Set only by connectBoth; it stays null in tests that never connect, which is why stop checks
     * it.
     */
    private ServiceController<ImSocketService> service;
    private Socket peer;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ImTests.signIn("13800000001", "123456");
    }

    @After
    public void stop() throws Exception {
        if (service != null) {
            service.destroy();
        }
        if (peer != null) {
            peer.close();
        }
    }

    /** Starts 1001's chat connection and connects user 1002 to the relay as a plain client. */
    private void connectBoth() throws Exception {
        // startCommand(0, 1) passes no flags and start id 1, which runs the service's connect path
        // as a real start would.
        service = Robolectric.buildService(ImSocketService.class).create().startCommand(0, 1);
        // Waits until the relay lists 1001. Without this, frames the peer sends could reach the
        // relay before 1001 is registered.
        ImTests.until("1001 online", () -> ImRelayServer.online("1001"));
        peer = new Socket("127.0.0.1", ApiServer.port(2));
        // A 10 second read timeout makes peerReceivesChat fail with an exception instead of
        // blocking the test forever when no chat frame arrives.
        peer.setSoTimeout(10000);
        // The registration frame ties this socket to user 1002. Frames sent later carry no "from",
        // yet the tests expect them shown as coming from 1002.
        peer.getOutputStream().write(ContentUtils.Register("1002"));
    }

    private void peerSends(String content) throws Exception {
        // A type 4 frame addressed to 1001 with a fromnick and txt content. The tests treat this
        // as an incoming chat message.
        new DataOutputStream(peer.getOutputStream()).write(ContentUtils.frame(new JSONObject().put("type", 4).put("to", "1001")
                .put("fromnick", "阿蜜").put("content", content).put("contentType", "txt").put("time", "2026-12-17 08:00:00")));
    }

    /**
     * Reads frames until one has type 4, so other frame types the relay sends back are skipped.
     */
    private JSONObject peerReceivesChat() throws Exception {
        DataInputStream in = new DataInputStream(peer.getInputStream());
        while (true) {
            // Each frame is read as a 4-byte big-endian length followed by that many bytes of
            // UTF-8 JSON. readFully blocks until the whole body has arrived.
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            JSONObject frame = new JSONObject(new String(body, StandardCharsets.UTF_8));
            if (frame.getInt("type") == 4) {
                return frame;
            }
        }
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs any work the click posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aConversationAppearsWhenAMessageArrivesAndOpensTheChat() throws Exception {
        connectBoth();
        MessageListActivity messages = Robolectric.setupActivity(MessageListActivity.class);
        ListView list = messages.findViewById(R.id.im_message_list);
        // The list must start empty, so the single row counted later can only come from the
        // message sent below.
        assertEquals(0, list.getCount());
        peerSends("在吗");
        // The message arrives on the service's socket thread, so the test polls rather than
        // asserting straight away.
        ImTests.until("conversation listed", () -> list.getCount() == 1);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The opening intent carries the sender's id as requestId. The chat screen below is built
        // from that same intent.
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals("1002", open.getStringExtra("requestId"));
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, open).setup().get();
        // The exo_overlay view shows the peer's fromnick as the chat title.
        assertEquals("阿蜜", ((TextView) chat.findViewById(R.id.exo_overlay)).getText().toString());
        assertEquals("在吗", ((ChatMessage) ((ListView) chat.findViewById(R.id.im_chat_list)).getItemAtPosition(0)).getContent());
    }

    @Test
    public void aTextSentReachesTheOtherUserAndTheReplyShowsInTheChat() throws Exception {
        connectBoth();
        IMChatActivity.startChat(app, "1001", "", "friend", "1002", "阿蜜", "");
        // startChat starts the activity from the application context, so its intent is taken from
        // the application's shadow rather than from an activity's.
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.im_chat_input)).setText("晚上一起吃饭");
        click(chat.findViewById(R.id.im_chat_send));
        // Blocks on the peer socket until the relay forwards the sent text, stamped with 1001 as
        // sender.
        JSONObject received = peerReceivesChat();
        assertEquals("晚上一起吃饭", received.getString("content"));
        assertEquals("1001", received.getString("from"));

        peerSends("好的");
        ListView list = chat.findViewById(R.id.im_chat_list);
        // A count of 2 means the sent text at position 0 and the peer's reply at position 1.
        ImTests.until("reply shown", () -> list.getCount() == 2);
        assertEquals("好的", ((ChatMessage) list.getItemAtPosition(1)).getContent());
    }

    @Test
    public void aSavedTextOpensFromTheHomeCopiesAndTakesANewLabel() throws Exception {
        ChatMessage hello = new ChatMessage();
        hello.setMaster("1001");
        hello.setFromuser("1002");
        hello.setTouser("1001");
        hello.setNickname("阿蜜");
        hello.setType("friend");
        hello.setContentType("txt");
        hello.setContent("明天见");
        // Stores the message through IMChatManager with no socket, so the chat screen opens with
        // one item already in its history.
        IMChatManager.getInstance(app).saveChatMessage(hello, "1002", "阿蜜", "");
        IMChatActivity.startChat(app, "1001", "", "friend", "1002", "阿蜜", "");
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = chat.findViewById(R.id.im_chat_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        // Picks the first entry of the long-press dialog. The home list expecting one saved item
        // shows that this entry saves the message.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ListView saved = home.findViewById(R.id.im_collect_list);
        assertEquals(1, saved.getCount());
        saved.performItemClick(saved.getAdapter().getView(0, null, saved), 0, 0);
        ChatCollectInfoActivity info = Robolectric.buildActivity(ChatCollectInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The scrollView view holds the saved text on the detail screen.
        assertEquals("明天见", ((TextView) info.findViewById(R.id.scrollView)).getText().toString());

        info.findViewById(R.id.scrollIndicatorUp).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.ll_content1).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明天见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(info.findViewById(R.id.addLabel));
        // The label editor is started for a result, so its intent is read with
        // getNextStartedActivityForResult.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        CompileLabelActivity label = Robolectric.buildActivity(CompileLabelActivity.class, edit).setup().get();
        ((EditText) label.findViewById(R.id.im_label_input)).setText("约饭");
        label.findViewById(R.id.im_label_save).performClick();
        // Hands the editor's result intent back to the detail screen, as the system would on
        // return. The label then shows in the view and is stored in the collect list.
        shadowOf(info).receiveResult(edit, RESULT_OK, shadowOf(label).getResultIntent());
        assertEquals("约饭", ((TextView) info.findViewById(R.id.parentPanel)).getText().toString());
        assertEquals("约饭", IMChatManager.getInstance(app).getCollectList("1001").get(0).getLabel());
    }

    @Test
    public void aSavedPictureOpensTheGallery() {
        ChatMessage picture = new ChatMessage();
        picture.setContentType("pic");
        picture.setUrl(ApiServer.url() + "/storage/files/photo.png");
        // The message is passed in the "info" extra, so this screen needs no server or stored
        // data.
        ChatCollectInfoActivity info = Robolectric.buildActivity(ChatCollectInfoActivity.class,
                new Intent(app, ChatCollectInfoActivity.class).putExtra("info", picture)).setup().get();
        click(info.findViewById(R.id.imag_container));
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(IMGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        IMGalleryActivity shown = Robolectric.buildActivity(IMGalleryActivity.class, gallery).setup().get();
        // A single picture is shown as position 1 of 1.
        assertEquals("1/1", ((TextView) shown.findViewById(R.id.im_gallery_index)).getText().toString());
    }

    @Test
    public void aSavedAudioMessagePlaysAndResumesAfterTheScreenComesBack() throws Exception {
        String voice = ApiServer.url() + "/storage/files/voice.amr";
        // Gives the shadow player a 3000 ms duration and no preparation delay for this URL, so
        // preparing it works without fetching anything.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // With EMULATE, calls made in a wrong player state act as on a real player instead of
        // throwing, which the pause and resume below depend on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        connectBoth();
        // An audio frame with url and extra "3"; the detail screen later shows this as 00:03.
        new DataOutputStream(peer.getOutputStream()).write(ContentUtils.frame(new JSONObject().put("type", 4).put("to", "1001")
                .put("fromnick", "阿蜜").put("contentType", "audio").put("url", voice).put("extra", "3").put("time", "2026-12-17 08:00:00")));
        ImTests.until("audio stored", () -> !IMChatManager.getInstance(app).getChatHistory("1001", "1002").isEmpty());
        // Saves the first stored history message as a collect item; the screen below loads it back
        // from the collect list.
        IMChatManager.getInstance(app).saveCollect(IMChatManager.getInstance(app).getChatHistory("1001", "1002").get(0));
        ActivityController<ChatCollectInfoActivity> screen = Robolectric.buildActivity(ChatCollectInfoActivity.class,
                new Intent(app, ChatCollectInfoActivity.class).putExtra("info", IMChatManager.getInstance(app).getCollectList("1001").get(0))).setup();
        ChatCollectInfoActivity info = screen.get();
        assertEquals("00:03", ((TextView) info.findViewById(R.id.scrollIndicatorDown)).getText().toString());

        ImageView icon = info.findViewById(R.id.textSpacerNoButtons);
        click(info.findViewById(R.id.play));
        assertEquals(R.drawable.ic_play_btn_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Runs the screen through pause and resume; the second click on play must again show the
        // pause icon.
        screen.pause().resume();
        click(info.findViewById(R.id.play));
        assertEquals(R.drawable.ic_play_btn_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aStickerPackIsAddedThenDeleted() {
        MyEmotionActivity emotions = Robolectric.setupActivity(MyEmotionActivity.class);
        // Before a pack is added, voice_recorder is the visible view.
        assertEquals(View.VISIBLE, emotions.findViewById(R.id.voice_recorder).getVisibility());
        click(emotions.findViewById(R.id.add_emotion_tu));
        // Adding the pack stores "1" for emotion_tu under user 1001, and deleting it below stores
        // "0". The two views swap visibility each time.
        assertEquals("1", SharedPreferencesUtils.getEmotionSP("emotion_tu", "1001"));
        assertEquals(View.VISIBLE, emotions.findViewById(R.id.rl_voiceChat).getVisibility());
        assertEquals(View.GONE, emotions.findViewById(R.id.voice_recorder).getVisibility());
        click(emotions.findViewById(R.id.de_emotion_tu));
        assertEquals("0", SharedPreferencesUtils.getEmotionSP("emotion_tu", "1001"));
        assertEquals(View.VISIBLE, emotions.findViewById(R.id.voice_recorder).getVisibility());
    }
}
