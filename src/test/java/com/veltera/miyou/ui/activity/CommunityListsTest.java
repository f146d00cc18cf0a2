package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.VideoView;

import com.telteza.player.VodModeActivity;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.ui.fragment.FashionFansFragment;
import com.veltera.miyou.ui.fragment.FashionFocusFragment;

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

/** M19-M20: the follows and fans lists, notices, browsing history and the player list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest {

    private static final Intent NOTICES = new Intent().putExtra("remindUrl", Constant.MESSAGE_REMIND);

    @Test
    public void noticesListTheSystemNoticesOfASignedInUser() throws Exception {
        SignedIn.as("13800000001", "123456");
        ListView list = Robolectric.buildActivity(MineNoticeActivity.class, NOTICES).setup().get().notice_list;
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("上新提醒", text(list.getAdapter().getView(0, null, list), R.id.notice_title));

        SignedIn.out();
        MineNoticeActivity refused = Robolectric.buildActivity(MineNoticeActivity.class, NOTICES).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(refused.notice_list.getAdapter());
    }

    @Test
    public void historyIsGroupedByDateAndARowOpensItsGoods() throws Exception {
        SignedIn.as("13800000001", "123456");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        waitFor(() -> record.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals("2026-12-16", text(row(record.recyclerView, 0), R.id.record_title));
        assertEquals("羊毛大衣", text(row(record.recyclerView, 1), R.id.tv_record_name));
        assertEquals("2026-12-15", text(row(record.recyclerView, 3), R.id.record_title));

        row(record.recyclerView, 1).performClick();
        Intent goods = shadowOf(record).getNextStartedActivity();
        assertEquals(Constant.INTENT_GOODS_INDEX, goods.getStringExtra("startUrl"));
        assertEquals(1L, goods.getLongExtra("id", 0));
    }

    @Test
    public void aVideoFromThePlayerListPlays() {
        PlayerListActivity list = Robolectric.buildActivity(PlayerListActivity.class).setup().get();
        row(list.recycler_player, 2).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VodModeActivity.class.getName(), play.getComponent().getClassName());
        VideoView video = Robolectric.buildActivity(VodModeActivity.class, play).setup().get().findViewById(com.telteza.R.id.video_view);
        assertEquals("http://media.example/images/3.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void followsAndFansOpenOnTheTappedPage() throws Exception {
        SignedIn.as("13800000001", "123456");
        FashionFansFocusActivity lists = Robolectric.buildActivity(FashionFansFocusActivity.class,
                new Intent().putExtra("indexFr", 1).putExtra("focusNum", 2).putExtra("fansNum", 2)).setup().get();
        assertEquals(1, lists.mViewpager.getCurrentItem());
        assertEquals("2", text(lists.tb_fashion_fansfocu.getTabAt(1).getCustomView(), R.id.tab_fans_num));
        RecyclerView follows = page(lists, FashionFocusFragment.class);
        RecyclerView fans = page(lists, FashionFansFragment.class);
        waitFor(() -> follows.getAdapter().getItemCount() > 0 && fans.getAdapter().getItemCount() > 0);
        assertTrue(names(follows), names(follows).contains("林设计"));
        assertTrue(names(fans), names(fans).contains("阿蜜") && !names(fans).contains("林设计"));
    }

    private static RecyclerView page(FashionFansFocusActivity lists, Class<? extends Fragment> type) {
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.fashion_fans_recycle);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(text(row(list, i), R.id.tv_fans_name)).append(',');
        }
        return names.toString();
    }
}
