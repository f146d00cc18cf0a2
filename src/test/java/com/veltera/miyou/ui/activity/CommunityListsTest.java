/*
 * Drives the notices list, browsing history, player list and fashion messages screens under
 * Robolectric, building each activity with setup() and checking its views, started intents and
 * fragments. Three of the five tests sign in first with SignedIn.as, then use waitFor to hold
 * until an adapter that fills asynchronously reaches the expected state, while row and text fetch
 * a list's row view and a child view's text. Started activities are caught through
 * shadowOf(...).getNextStartedActivity() rather than launched, and the player test builds the
 * caught intent into a second activity.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.telteza.player.VodModeActivity;
import com.veltera.im.fragment.MessageFragment;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.veltera.miyou.ui.activity.SignedIn.row;
import static com.veltera.miyou.ui.activity.SignedIn.text;
import static com.veltera.miyou.ui.activity.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M20: notices, browsing history and the player list; the fashion messages screen (I5). */
@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest {

    /**
     * Shared by both notice screens built in the first test, so the signed-in and signed-out runs
     * differ only by sign-in state.
     */
    private static final Intent NOTICES = new Intent().putExtra("remindUrl", Constant.MESSAGE_REMIND);

    @Test
    public void noticesListTheSystemNoticesOfASignedInUser() throws Exception {
        SignedIn.as("13800000001", "123456");
        ListView list = Robolectric.buildActivity(MineNoticeActivity.class, NOTICES).setup().get().notice_list;
        // The adapter is waited for instead of read right after setup, because the list is filled
        // asynchronously; two notices are expected for this user.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("上新提醒", text(list.getAdapter().getView(0, null, list), R.id.notice_title));

        // After SignedIn.out the same screen is built again; the test waits until the latest
        // dialog stops showing and only then requires the list to have no adapter.
        SignedIn.out();
        MineNoticeActivity refused = Robolectric.buildActivity(MineNoticeActivity.class, NOTICES).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(refused.notice_list.getAdapter());
    }

    @Test
    public void historyIsGroupedByDateAndARowOpensItsGoods() throws Exception {
        SignedIn.as("13800000001", "123456");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Five adapter items mix date headers and goods rows: positions 0 and 3 are headers read
        // from record_title, position 1 is a goods row read from tv_record_name.
        waitFor(() -> record.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals("2026-12-16", text(row(record.recyclerView, 0), R.id.record_title));
        assertEquals("羊毛大衣", text(row(record.recyclerView, 1), R.id.tv_record_name));
        assertEquals("2026-12-15", text(row(record.recyclerView, 3), R.id.record_title));

        // Tapping a goods row starts the goods page with the goods index URL as startUrl and the
        // row's goods id, 1, as a long extra.
        row(record.recyclerView, 1).performClick();
        Intent goods = shadowOf(record).getNextStartedActivity();
        assertEquals(Constant.INTENT_GOODS_INDEX, goods.getStringExtra("startUrl"));
        assertEquals(1L, goods.getLongExtra("id", 0));
    }

    @Test
    public void aDateRowOfTheHistoryOpensNothing() throws Exception {
        SignedIn.as("13800000001", "123456");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        waitFor(() -> record.recyclerView.getAdapter().getItemCount() == 5);
        // Position 0 is a date header, so a tap there must leave no started activity.
        row(record.recyclerView, 0).performClick();
        assertNull(shadowOf(record).getNextStartedActivity());
    }

    @Test
    public void aVideoFromThePlayerListPlays() {
        // No sign-in here; the third row (position 2) is tapped, and the intent it starts is fed
        // into VodModeActivity to check the URI its video view ends up with.
        PlayerListActivity list = Robolectric.buildActivity(PlayerListActivity.class).setup().get();
        row(list.recycler_player, 2).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VodModeActivity.class.getName(), play.getComponent().getClassName());
        VideoView video = Robolectric.buildActivity(VodModeActivity.class, play).setup().get().findViewById(com.telteza.R.id.video_view);
        assertEquals("http://media.example/images/3.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void fashionMessagesHostTheConversations() {
        // Both remindUrl and friendUrl extras are given; the only check is that the container
        // holds a MessageFragment after setup.
        FashionMessageActivity messages = Robolectric.buildActivity(FashionMessageActivity.class, new Intent()
                .putExtra("remindUrl", Constant.MESSAGE_REMIND).putExtra("friendUrl", Constant.MESSAGE_FRIEND)).setup().get();
        assertTrue(messages.getSupportFragmentManager().findFragmentById(R.id.fashion_message_container) instanceof MessageFragment);
    }
}
