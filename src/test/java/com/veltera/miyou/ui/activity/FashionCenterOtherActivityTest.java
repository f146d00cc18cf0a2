/*
 * Tests another user's centre, reached as a user would: authorOf builds a post's detail, taps the
 * author name, checks the started intent targets FashionCenterOtherActivity and builds that
 * activity from it, waiting for the title and post list. Every test signs in first, and tap clicks
 * and then idles the main looper so posted work runs before the next check.
 */
package com.veltera.miyou.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.veltera.im.activity.IMChatActivity;
import com.veltera.miyou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.veltera.miyou.ui.activity.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M19: someone else's centre, opened from the author of a post, as 小柚 (1001) sees it. */
@RunWith(RobolectricTestRunner.class)
public class FashionCenterOtherActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.as("13800000001", "123456");
    }

    /**
     * The post id decides whose centre opens; posts 7 and 3 lead to different authors here.
     * Returns only once the title ends with the MENEO suffix and the post list has rows.
     */
    private static FashionCenterOtherActivity authorOf(int post) throws Exception {
        FashionDetailActivity detail = Robolectric.buildActivity(FashionDetailActivity.class, new Intent().putExtra("id", post)).setup().get();
        waitFor(() -> detail.tv_name.getText().length() > 0);
        detail.tv_name.performClick();
        Intent centre = shadowOf(detail).getNextStartedActivity();
        assertEquals(FashionCenterOtherActivity.class.getName(), centre.getComponent().getClassName());
        FashionCenterOtherActivity other = Robolectric.buildActivity(FashionCenterOtherActivity.class, centre).setup().get();
        waitFor(() -> title(other).endsWith("的MENEO") && other.recyclerView.getAdapter().getItemCount() > 0);
        return other;
    }

    private static String title(FashionCenterOtherActivity other) {
        return ((TextView) other.findViewById(R.id.title_tv_center)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void followThenMessageThenUnfollowAUser() throws Exception {
        FashionCenterOtherActivity other = authorOf(7);
        assertEquals("鞋控的MENEO", title(other));
        assertEquals("1", other.tv_center_note.getText().toString());
        assertEquals("关注", other.btn_concent_center.getText().toString());

        // One button has two roles: 关注 follows, and once the follow reply arrives its text becomes
        // 发消息, where a tap starts the chat with the author's id and name as extras.
        tap(other.btn_concent_center);
        waitFor(() -> other.btn_concent_center.getText().toString().equals("发消息"));
        tap(other.btn_concent_center);
        Intent chat = shadowOf(other).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1004", chat.getStringExtra("requestId"));
        assertEquals("鞋控", chat.getStringExtra("requestName"));

        // Unfollowing goes through the settings icon and the positive button of a confirm dialog;
        // a fresh authorOf(7) then shows that the follow state is not held only by this screen.
        tap(other.img_center_setting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> other.btn_concent_center.getText().toString().equals("关注"));
        assertEquals("关注", authorOf(7).btn_concent_center.getText().toString());
    }

    @Test
    public void aDesignersCentreShowsTheDesignerAndItsPosts() throws Exception {
        // A designer's centre shows 发消息 at once, without a follow, and lists one post.
        FashionCenterOtherActivity designer = authorOf(3);
        assertEquals("林设计的MENEO", title(designer));
        assertEquals("发消息", designer.btn_concent_center.getText().toString());
        assertEquals(1, designer.recyclerView.getAdapter().getItemCount());
    }
}
