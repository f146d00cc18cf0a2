/*
 * Tests one post's detail screen against the server's data: loading, following, liking and
 * collecting, commenting, sharing and deleting. Each test signs in, and open builds the detail
 * from id and thirdId extras and waits until the author name is shown. Several tests open the same
 * post a second time to show that a change was kept by the server, and the follow and like tests
 * end by undoing their change.
 */
package com.veltera.miyou.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonParser;
import com.veltera.miyou.R;
import com.veltera.miyou.view.ShareDialog;
import com.veltera.redbook.view.LabelView;
import com.veltera.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.veltera.miyou.ui.activity.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M18: one post, as 小柚 (1001) sees it. */
@RunWith(RobolectricTestRunner.class)
public class FashionDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.as("13800000001", "123456");
    }

    /** The post as a feed opens it, once loaded. */
    private static FashionDetailActivity open(int id, int thirdId) throws Exception {
        FashionDetailActivity detail = Robolectric.buildActivity(FashionDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("thirdId", thirdId)).setup().get();
        // Waiting on tv_name means the post reply has been applied, so the fields read afterwards
        // hold loaded values.
        waitFor(() -> detail.tv_name.getText().length() > 0);
        return detail;
    }

    /**
     * Idles the main looper after the click so work posted by it runs before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aPostLoadsWithItsImagesTagsAndGoods() throws Exception {
        // Post 3 has two pictures; the pager is laid out at 1080 square so its first page fragment
        // has a view, whose rl_fashion_detail holds the tag labels with child index 1 read as the
        // first LabelView.
        FashionDetailActivity detail = open(3, 201);
        assertEquals("林设计", text(detail.tv_name));
        assertEquals("新品上架", text(detail.tv_expand));
        assertEquals(2, detail.mViewpager.getAdapter().getCount());
        detail.mViewpager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        detail.mViewpager.layout(0, 0, 1080, 1080);
        RelativeLayout first = detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rl_fashion_detail);
        LabelView tag = (LabelView) first.getChildAt(1);
        assertEquals("阔腿裤", tag.labText);
        // The related goods bar must be visible and name the same goods as the tag.
        assertEquals(View.VISIBLE, detail.ll_related.getVisibility());
        assertEquals("阔腿裤", text(detail.tv_related_goodname));
    }

    @Test
    public void followThenUnfollowTheAuthor() throws Exception {
        FashionDetailActivity detail = open(4, 1003);
        assertEquals("关注", text(detail.btn_attion));
        // Each tap toggles btn_attion's text; reopening the post in between shows the follow was
        // stored, and the second tap restores the starting state.
        tap(detail.btn_attion);
        waitFor(() -> text(detail.btn_attion).equals("取消关注"));
        assertEquals("取消关注", text(open(4, 1003).btn_attion));
        tap(detail.btn_attion);
        waitFor(() -> text(detail.btn_attion).equals("关注"));
    }

    @Test
    public void aLikeAndACollectAreKeptForTheNextLoad() throws Exception {
        FashionDetailActivity detail = open(2, 1002);
        // Counts are read as ints so the expected texts can be built: likes + 1 + "" gives "6" for
        // 5 likes, and after undoing the text returns to "5".
        int likes = Integer.parseInt(text(detail.tv_attention_num));
        int collects = Integer.parseInt(text(detail.tv_collection_num));
        tap(detail.iv_surpport);
        tap(detail.iv_collection);
        waitFor(() -> text(detail.tv_attention_num).equals(likes + 1 + "") && text(detail.tv_collection_num).equals(collects + 1 + ""));

        FashionDetailActivity again = open(2, 1002);
        assertEquals(likes + 1 + "", text(again.tv_attention_num));
        assertEquals(collects + 1 + "", text(again.tv_collection_num));
        // Second taps on the reopened screen undo both, leaving the server data as it was for
        // other tests.
        tap(again.iv_surpport);
        tap(again.iv_collection);
        waitFor(() -> text(again.tv_attention_num).equals(likes + "") && text(again.tv_collection_num).equals(collects + ""));
    }

    @Test
    public void aCommentThenAReplyToTheFirstComment() throws Exception {
        FashionDetailActivity detail = open(1, 1001);
        // The comment adapter appears only after loading; its group count is the number of
        // top-level comments.
        waitFor(() -> detail.expandableListView.getExpandableListAdapter() != null);
        int comments = detail.expandableListView.getExpandableListAdapter().getGroupCount();
        tap(detail.iv_commend);
        detail.edit_pop_record.setText("很好看");
        tap(detail.tv_pop_send);
        waitFor(() -> detail.expandableListView.getExpandableListAdapter().getGroupCount() == comments + 1);

        int replies = detail.expandableListView.getExpandableListAdapter().getChildrenCount(0);
        // Clicking group 0 makes the next send a reply to the first comment, adding a child there;
        // the test expects the send after that to add a new top-level comment, so groups reach
        // comments + 2.
        detail.expandableListView.performItemClick(null, 0, 0);
        detail.edit_pop_record.setText("同感");
        tap(detail.tv_pop_send);
        waitFor(() -> detail.expandableListView.getExpandableListAdapter().getChildrenCount(0) == replies + 1);
        detail.edit_pop_record.setText("再看看");
        tap(detail.tv_pop_send);
        waitFor(() -> detail.expandableListView.getExpandableListAdapter().getGroupCount() == comments + 2);

        // The reopened post must show both added comments and the one reply.
        FashionDetailActivity again = open(1, 1001);
        waitFor(() -> again.expandableListView.getExpandableListAdapter() != null);
        assertEquals(comments + 2, again.expandableListView.getExpandableListAdapter().getGroupCount());
        assertEquals(replies + 1, again.expandableListView.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void theShareWaitsForThePost() throws Exception {
        // Inside SignedIn.beforeTheReplies the screen is built and tapped without waiting for its
        // load, so the share tap comes while the post is unloaded and must not show a ShareDialog.
        SignedIn.beforeTheReplies(() -> {
            FashionDetailActivity detail = Robolectric.buildActivity(FashionDetailActivity.class,
                    new Intent().putExtra("id", 3).putExtra("thirdId", 201)).setup().get();
            tap(detail.ll_share);
            assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        });
    }

    @Test
    public void oneDeletesOnlyOnesOwnPost() throws Exception {
        // Someone else's post keeps the delete button hidden.
        assertEquals(View.GONE, open(2, 1002).btn_delete.getVisibility());
        // A post owned by uid 1001 is added straight into the server's dynamics array so the
        // signed-in user has a post to delete; its content text is searched for afterwards to
        // prove the deletion.
        ApiServer.data.getAsJsonObject("miyou").getAsJsonArray("dynamics").add(new JsonParser().parse(
                "{\"id\": 99, \"uid\": \"1001\", \"type\": \"0\", \"styleId\": 1, \"content\": \"待删\", \"tags\": [], \"pictures\": 1, \"ctime\": 1, \"longitude\": 0, \"latitude\": 0}"));
        FashionDetailActivity own = open(99, 1001);
        assertEquals(View.VISIBLE, own.btn_delete.getVisibility());
        tap(own.btn_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming must finish the screen and remove the entry from the server's data.
        waitFor(own::isFinishing);
        assertTrue(ApiServer.data.getAsJsonObject("miyou").getAsJsonArray("dynamics").toString().indexOf("待删") < 0);
    }
}
